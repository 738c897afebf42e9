/*
 * Collects the flow under model.acceptTermsEvent, handing each value to an AcceptTermsCollector
 * for this dialog.
 */
package com.evnetra.welnezo.ui.terms

internal class AcceptTermsObserver(private val dialog: AgreementTermsDialog, private val model: AgreementTermsViewModel) {
    suspend fun observe() {
        model.acceptTermsEvent.c.collect(AcceptTermsCollector(dialog))
    }
}
