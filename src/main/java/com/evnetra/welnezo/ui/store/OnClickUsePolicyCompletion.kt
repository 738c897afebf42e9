/*
 * Posts a loading-false event whatever the completion cause, null or an error.
 */
package com.evnetra.welnezo.ui.store

import event.Event2

internal class OnClickUsePolicyCompletion(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke(throwable: Throwable?) {
        viewModel.isLoading.postValue(Event2(false))
    }
}
