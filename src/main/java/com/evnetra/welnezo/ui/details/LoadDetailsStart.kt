/*
 * Posts a one-shot true loading event as the details load begins.
 */
package com.evnetra.welnezo.ui.details

import event.Event2

private fun DetailsViewModel.loadDetailsStart() {
    loadingEvents.postValue(Event2(true))
}
