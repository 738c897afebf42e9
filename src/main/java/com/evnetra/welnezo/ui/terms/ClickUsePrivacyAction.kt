/*
 * Invoking it passes CheckType.USE_PRIVACY to the supplied onClickTerms callback.
 */
package com.evnetra.welnezo.ui.terms

internal class ClickUsePrivacyAction(private val onClickTerms: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onClickTerms(AgreementTermsViewModel.CheckType.USE_PRIVACY)
    }
}
