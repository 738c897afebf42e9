/*
 * Handles a store tap: logs it if there is a tracker, then always calls redirectStore.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.lifecycle.viewModelScope

import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import kotlinx.coroutines.launch

internal class UgcScreenStoreClick(
    private val viewModel: UgcViewModel
) : Function0<Unit> {

    override fun invoke() {
        val model = viewModel
        if (model.historyTracker != null) {
            MainTabEventLog.touchStoreTab()
        }
        model.redirectStore()
    }
}
