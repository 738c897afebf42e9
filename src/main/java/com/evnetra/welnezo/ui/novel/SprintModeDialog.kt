/*
 * Hilt-injected dialog that renders the sprint mode layout inside a rounded Compose Card and
 * reacts to its view model's one-shot events. A sprint mode event just dismisses it. A confirm
 * event first runs the caller-supplied onSprintModeConfirm lambda and then dismisses. Observers
 * are tied to viewLifecycleOwner, so they stop with the dialog's view.
 */
package com.evnetra.welnezo.ui.novel

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.ui.novel.compose.LayoutSprintModeDialog
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver

@AndroidEntryPoint
class SprintModeDialog : HiltSprintModeDialogBase<SprintModeViewModel>() {
    override val viewModel by viewModels<SprintModeViewModel>()
    /**
     * Defaults to a no-op; it is read each time a confirm event arrives, so assign it before the
     * user can confirm.
     */
    var onSprintModeConfirm = { }

    override fun initViewModel() {
        viewModel.run {
            sprintModeEvent.observe(viewLifecycleOwner, EventObserver {
                dismiss()
            })
            confirmEvent.observe(viewLifecycleOwner, EventObserver {
                onSprintModeConfirm()
                dismiss()
            })
        }
    }

    override fun initView() {
        viewModel.run { }
    }

    override fun createComposeView(): ComposeView = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, in step with the
        // dialog's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Card(
                shape = RoundedCornerShape(12)
            ) {
                LayoutSprintModeDialog(viewModel)
            }
        }
    }
}
