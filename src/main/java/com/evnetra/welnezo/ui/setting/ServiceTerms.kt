/*
 * Opens the terms-of-use link, using cached latest terms when they already hold one and otherwise
 * fetching terms with loading and error hooks around the fetch.
 */
package com.evnetra.welnezo.ui.setting

import event.Event2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun SettingViewModel.serviceTerms(title: String) {
    val terms = latestTerms.value
    val useTerm = terms?.termsOfUse
    val link = useTerm?.link
    // All three values must be non-null, so cached terms without a terms-of-use link fall through
    // to a fresh fetch.
    if (terms != null && useTerm != null && link != null) {
        webLinkEvents.setValue(Event2(Pair(title, link)))
        return
    }

    val termsFlow = termsUseCase.invoke(Unit)

    // catch sits after onCompletion, so the completion hook also sees failures; collectLatest
    // cancels an unfinished collect when newer terms arrive.
    termsFlow.onStart { serviceTermsOnStart(this) }.onCompletion { serviceTermsOnCompletion(this, it) }.catch { serviceTermsOnError(this, it) }.collectLatest { serviceTermsCollect(it, title) }
}
