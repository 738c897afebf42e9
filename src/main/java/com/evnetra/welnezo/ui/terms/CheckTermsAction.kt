/*
 * Invoking it reports CheckType.TERMS to the supplied onCheck callback.
 */
package com.evnetra.welnezo.ui.terms

internal class CheckTermsAction(private val onCheck: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onCheck(AgreementTermsViewModel.CheckType.TERMS)
    }
}
