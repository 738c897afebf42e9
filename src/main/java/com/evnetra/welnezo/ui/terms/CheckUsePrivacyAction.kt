/*
 * Invoking it reports CheckType.USE_PRIVACY to the supplied onCheck callback.
 */
package com.evnetra.welnezo.ui.terms

internal class CheckUsePrivacyAction(private val onCheck: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onCheck(AgreementTermsViewModel.CheckType.USE_PRIVACY)
    }
}
