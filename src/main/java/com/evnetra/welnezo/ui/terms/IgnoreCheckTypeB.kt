/*
 * Another singleton CheckType callback that discards its argument and does nothing.
 */
package com.evnetra.welnezo.ui.terms

internal object IgnoreCheckTypeB : (AgreementTermsViewModel.CheckType) -> Unit {
    override fun invoke(type: AgreementTermsViewModel.CheckType) {
        // 아무것도 안 함
    }
}
