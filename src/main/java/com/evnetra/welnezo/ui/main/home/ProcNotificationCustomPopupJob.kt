package com.evnetra.welnezo.ui.main.home

import event.Event

class ProcNotificationCustomPopupJob(private val model: HomeViewModel) {
    suspend fun execute() {
        // Once the popup has been marked shown, this job never offers it again.
        if (model.configUseCase.isNotificationPopupShown()) return
        if (model.configUseCase.shouldShowNotificationPopup()) {
            if (model.userSessionUseCase.onboardingStoryComplete()) return
        }
        // The popup is only offered while notifications are disabled
        if (!model.notificationManager.isNotificationEnabled()) {
            // Marked before the dialog event is emitted, so the popup is offered at most once.
            model.configUseCase.markNotificationPopupShown()
            model.mutableDialogEvent.value = Event(Unit)
        }
    }
}
