/*
 * Invoking it reports CheckType.MARKETING to the supplied onCheck callback.
 */
package com.evnetra.welnezo.ui.terms

internal class CheckMarketingAction(private val onCheck: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onCheck(AgreementTermsViewModel.CheckType.MARKETING)
    }
}
