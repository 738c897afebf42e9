/*
 * Invoking it reports CheckType.OVER_14YEARS_OLD to the supplied onCheck callback, and does
 * nothing else.
 */
package com.evnetra.welnezo.ui.terms

internal class CheckOver14YearsAction(private val onCheck: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onCheck(AgreementTermsViewModel.CheckType.OVER_14YEARS_OLD)
    }
}
