/*
 * Posts loading false when the terms flow completes, on success or failure alike.
 */
package com.evnetra.welnezo.ui.store

import event.Event2

internal class OnPrivacyPolicyCompletion(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke(throwable: Throwable?) {
        viewModel.isLoading.postValue(Event2(false))
    }
}
