/*
 * Handles a tap on the write button. It logs the tap when a tracker exists, then runs
 * redirectProfile in the view model's scope.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.lifecycle.viewModelScope

import analytics.AnalyticsLogger
import kotlinx.coroutines.launch

internal class UgcScreenWriteClick(
    private val viewModel: UgcViewModel
) : Function0<Unit> {

    override fun invoke() {
        val model = viewModel
        if (model.historyTracker != null) {
            AnalyticsLogger.logEvent("touch_challenge_write_button")
        }
        // The work is launched in viewModelScope, so it is tied to the view model's lifetime and
        // not to the click.
        model.viewModelScope.launch { redirectProfile(model) }
    }
}
