/*
 * Collects dismiss events, passing each to a DismissCollector bound to this dialog.
 */
package com.evnetra.welnezo.ui.terms

internal suspend fun AgreementTermsDialog.observeDismiss(model: AgreementTermsViewModel) =
    model.dismissEvent.collect(DismissCollector(this))
