/*
 * Stores fetched terms in the shared state flow so later requests for either link skip the fetch,
 * then emits the privacy link with its title.
 */
package com.evnetra.welnezo.ui.setting

import com.evnetra.welnezo.usecase.entities.LatestTermsEntity
import event.Event2
import kotlinx.coroutines.flow.update

internal suspend fun SettingViewModel.privacyPolicyCollect(terms: LatestTermsEntity, title: String) {
    latestTermsFlow.update { terms }
    val link = terms.privacyPolicy.link
    webLinkEvents.setValue(Event2(Pair(title, link)))
}
