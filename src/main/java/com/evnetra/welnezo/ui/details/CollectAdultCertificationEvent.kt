/*
 * Passes each Boolean from the user-coin observer to adultCertificationCollector while this
 * coroutine collects.
 */
package com.evnetra.welnezo.ui.details

import kotlinx.coroutines.flow.collectLatest

private suspend fun DetailsViewModel.collectAdultCertificationEvent() {
    userCoinUseCase.observe(Unit).collectLatest(::adultCertificationCollector)
}
