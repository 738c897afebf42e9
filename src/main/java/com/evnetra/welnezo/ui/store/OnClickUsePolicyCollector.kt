/*
 * Posts a loading-true event to the view model's isLoading when invoked.
 */
package com.evnetra.welnezo.ui.store

import event.Event2

internal class OnClickUsePolicyCollector(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke() {
        viewModel.isLoading.postValue(Event2(true))
    }
}
