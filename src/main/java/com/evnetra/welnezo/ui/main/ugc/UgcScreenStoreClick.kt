package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import androidx.compose.ui.modifier.e_2
import androidx.compose.ui.text.platform.h_2
import kotlinx.coroutines.launch

internal class UgcScreenStoreClick(
    private val viewModel: UgcViewModel
) : Function0<Unit> {

    override fun invoke() {
        val model = viewModel
        // The tracking call runs only when historyTracker is set; the redirect runs either way.
        if (model.historyTracker != null) {
            MainTabEventLog.touchStoreTab()
        }
        h_2.k(model).launch { redirectStore(model) }
    }
}
