/*
 * Shows choice statistics in a Compose-based dialog. A caller-supplied entity is handed to the
 * view model, the Compose layout renders from that same view model, and a dismiss event from the
 * view model closes the dialog.
 */
package com.evnetra.welnezo.ui.chat

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.ui.chat.compose.LayoutChoiceStatisticsDialog
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import event.EventObserver

class InstantTestChoiceStatisticsDialog : InstantTestChoiceStatisticsHiltDialog<ChoiceStatisticsViewModel>() {
    var entity: ChoiceStatisticsEntity? = null

    override val viewModel: ChoiceStatisticsViewModel by viewModels()

    override fun initView() {
        // If entity is still null when this runs, nothing is published.
        entity?.let {
            viewModel.publishChoiceStatistics(it, 0, null)
        }
    }

    override fun initViewModel() {
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                LayoutChoiceStatisticsDialog(viewModel)
            }
        }
    }
}
