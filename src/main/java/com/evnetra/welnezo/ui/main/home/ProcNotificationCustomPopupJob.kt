/*
 * Shows the notification popup at most once, only when notifications are disabled and, if remote
 * settings apply, push is off.
 */
package com.evnetra.welnezo.ui.main.home

import event.Event

class ProcNotificationCustomPopupJob(private val model: HomeViewModel) {
    suspend fun execute() {
        if (model.configUseCase.isNotificationPopupShown()) return
        if (model.configUseCase.shouldCheckRemoteSetting()) {
            if (model.configUseCase.isPushEnabled()) return
        }
        // The popup is only offered while notifications are disabled
        if (!model.notificationManagerCompat.isEnabled()) {
            // Recorded before the event so later runs stop at the first check.
            model.configUseCase.setNotificationPopupShown()
            model.mutableDialogEvent.value = Event(Unit)
        }
    }
}
