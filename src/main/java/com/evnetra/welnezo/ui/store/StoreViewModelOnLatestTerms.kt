/*
 * Stores newly fetched terms, then posts their link so observers can open it.
 */
package com.evnetra.welnezo.ui.store

import com.evnetra.welnezo.usecase.entities.LatestTermsEntity
import event.Event2

internal suspend fun StoreViewModel.onLatestTerms(latestTerms: LatestTermsEntity) {
    with(latestTermsState) {
        // Replace the stored terms atomically.
        while (true) {
            val oldValue = value
            // Retries until no other writer changes the value between the read and the swap.
            if (latestTermsState.compareAndSet(oldValue, latestTerms)) {
                break
            }
        }

        linkEvents.postValue(Event2(latestTerms.termsOfUse.link))
    }
}
