/*
 * Starts a forced-loading initial load on the model's scope and returns without waiting.
 */
package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.launch

class RefreshJob(private val model: HomeViewModel) {
    fun execute() {
        model.scope.launch {
            model.initialLoad(forceLoading = true)
        }
    }
}
