/*
 * Posts a one-shot false loading event, marking the details load as ended.
 */
package com.evnetra.welnezo.ui.details

import event.Event2

private fun DetailsViewModel.loadDetailsFinish() {
    loadingEvents.postValue(Event2(false))
}
