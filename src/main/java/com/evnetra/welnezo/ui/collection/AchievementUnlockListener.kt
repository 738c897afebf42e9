/*
 * Forwards each achievement unlock click to the view model by posting the unlock as a one-shot
 * event.
 */
package com.evnetra.welnezo.ui.collection

import event.Event
import com.evnetra.welnezo.holder.AchievementHolder
import com.evnetra.welnezo.model.Achievement

class AchievementUnlockListener(
    val viewModel: AchievementViewModel
): AchievementHolder.AchievementListener {
    override fun onUnlockClick(unlock: Achievement.Unlock) {
        // Each click wraps the unlock in a new Event so observers can consume it once.
        viewModel.unlockEvent.setValue(Event(unlock))
    }
}
