/*
 * Invoking it passes CheckType.PRIVACY_POLICY to onClickTerms rather than to a check callback.
 */
package com.evnetra.welnezo.ui.terms

internal class ClickPrivacyPolicyAction(private val onClickTerms: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onClickTerms(AgreementTermsViewModel.CheckType.PRIVACY_POLICY)
    }
}
