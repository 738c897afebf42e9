/*
 * Cancels the dialog's inner Dialog when invoked, and skips the call when it is null.
 */
package com.evnetra.welnezo.ui.terms

internal class CancelDialogAction(val dialog: AgreementTermsDialog): () -> Unit {
    override fun invoke() {
        dialog.dialog?.cancel()
    }
}
