package com.evnetra.welnezo.ui.chat

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import event.EventObserver
import ui.base.BaseViewModel

class InstantTestChoiceStatisticsDialog : InstantTestChoiceStatisticsHiltDialog() {
    var entity: ChoiceStatisticsEntity? = null

    private val viewModelDelegate by viewModels<ChoiceStatisticsViewModel>()
    override fun getViewModel(): BaseViewModel = viewModelDelegate

    override fun initView() {
        // entity must be assigned before initView runs; if it is still null, no statistics are
        // requested and the screen shows nothing loaded.
        entity?.let {
            viewModelDelegate.loadStatistics(it, 0, null)
        }
    }

    override fun initViewModel() {
        // Tied to viewLifecycleOwner so the close observer is removed with the view and cannot
        // dismiss after it is destroyed.
        viewModelDelegate.closeEvents.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                InstantTestChoiceStatisticsScreen()
            }
        }
    }
}
