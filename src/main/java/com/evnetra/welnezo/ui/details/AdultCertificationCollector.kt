/*
 * Posts a click event when the user isn't adult-certified but the current synopsis is marked
 * adult.
 */
package com.evnetra.welnezo.ui.details

import event.Event2
import uistate.synopsisOf

fun DetailsViewModel.adultCertificationCollector(isAdult: Boolean) {
    if (isAdult.not()) {
        val synopsis = playbackState.value?.synopsisOf()
        if (synopsis?.isAdult == true) {
            mutableClickEvent.postValue(Event2(Unit))
        }
    }
}
