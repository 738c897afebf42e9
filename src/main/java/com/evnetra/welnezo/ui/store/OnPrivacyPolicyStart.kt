/*
 * Posts a loading-true event when the terms flow starts, before fetching.
 */
package com.evnetra.welnezo.ui.store

import event.Event2

internal class OnPrivacyPolicyStart(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke() {
        viewModel.isLoading.postValue(Event2(true))
    }
}
