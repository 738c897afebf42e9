/*
 * A no-argument action that reports CheckType.ALL to the given onCheck callback.
 */
package com.evnetra.welnezo.ui.terms

internal class CheckAllAction(private val onCheck: (AgreementTermsViewModel.CheckType) -> Unit): () -> Unit {
    override fun invoke() {
        onCheck(AgreementTermsViewModel.CheckType.ALL)
    }
}
