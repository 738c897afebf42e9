/*
 * Saves freshly fetched terms into the view model's state flow, then emits their privacy policy
 * link as an open-URL event.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.usecase.entities.LatestTermsEntity
import event.Event2
import kotlinx.coroutines.flow.update

internal class OnClickPrivacyPolicyCollector(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke(latestTerms: LatestTermsEntity) {
        viewModel.stateFlow.update {
            latestTerms
        }
        viewModel.openUrlEvent.setValue(Event2(latestTerms.privacyPolicy.link))
    }
}
