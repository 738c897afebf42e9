/*
 * Opens the terms of use link from the cached terms when a link is present, and otherwise fetches
 * the terms, routing start, completion, errors and results to their handlers.
 */
package com.evnetra.welnezo.ui.store

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun StoreViewModel.onClickUsePolicy() {
    latestTerms.value?.termsOfUse?.link?.let { link ->
        com.google.android.gms.internal.ads.a_2.r(link, linkEvents)
    } ?: termsUseCase.invoke(Unit).onStart {
        onClickUsePolicyStart()
    }.onCompletion {
        onClickUsePolicyCompletion(it)
    }.catch { exception ->
        onClickUsePolicyError(exception)
    }.collectLatest { latestTerms ->
        onLatestTerms(latestTerms)
    }
}
