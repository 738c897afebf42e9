/*
 * Invoking it passes CheckType.TERMS to the supplied onClickTerms callback.
 */
package com.evnetra.welnezo.ui.terms

internal class ClickTermsAction(private val onClickTerms: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onClickTerms(AgreementTermsViewModel.CheckType.TERMS)
    }
}
