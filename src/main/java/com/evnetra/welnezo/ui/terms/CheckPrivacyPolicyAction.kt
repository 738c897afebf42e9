/*
 * Invoking it reports CheckType.PRIVACY_POLICY to onCheck, and it holds no other state.
 */
package com.evnetra.welnezo.ui.terms

internal class CheckPrivacyPolicyAction(private val onCheck: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onCheck(AgreementTermsViewModel.CheckType.PRIVACY_POLICY)
    }
}
