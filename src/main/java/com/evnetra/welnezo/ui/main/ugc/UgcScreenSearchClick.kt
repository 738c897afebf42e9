/*
 * Handles a tap on the search button. The tap is logged only when a history tracker exists, but
 * the navigation event to search with the challenge section parameter is always sent.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.R
import event.Event2

internal class UgcScreenSearchClick(
    private val viewModel: UgcViewModel
) : Function0<Unit> {

    override fun invoke() {
        val model = viewModel
        if (model.historyTracker != null) {
            MainTabEventLog.touchSearchTab()
        }
        // This runs even without a tracker, so only logging depends on historyTracker.
        model.navigationEvents.setValue(
            Event2(
                NavigationEvent.ToSearch(
                    R.id.action_mainBottomNavUgc_to_navSearch,
                    ScreenCoverConfig.CHALLENGE.sectionGaParam
                )
            )
        )
    }
}
