/*
 * Handles a tap on the notification button. When a history tracker is present the tap is logged,
 * and then a navigation event to the notification screen is always sent with the challenge section
 * parameter and the unread flag.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.R
import event.Event2

internal class UgcScreenNotificationClick(
    private val viewModel: UgcViewModel
) : Function1<Boolean, Unit> {

    /**
     * unReadCount is a Boolean flag that goes into the navigation event unchanged.
     */
    override fun invoke(unReadCount: Boolean) {
        val model = viewModel
        if (model.historyTracker != null) {
            MainTabEventLog.touchNotificationTab()
        }
        // Navigation happens whether or not the tap was logged.
        model.navigationEvents.setValue(
            Event2(
                NavigationEvent.ToNotification(
                    R.id.action_mainBottomNavUgc_to_navNotification,
                    ScreenCoverConfig.CHALLENGE.sectionGaParam,
                    unReadCount
                )
            )
        )
    }
}
