/*
 * Works the same as CheckAllAction: invoking it passes CheckType.ALL to onCheck.
 */
package com.evnetra.welnezo.ui.terms

internal class CheckAllRowAction(private val onCheck: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onCheck(AgreementTermsViewModel.CheckType.ALL)
    }
}
