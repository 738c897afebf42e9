/*
 * Forwards the accepted terms from the agreement screen to the view model, together with the SSO
 * provider and token that screen holds.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.model.LoginScreen
import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity

internal class AcceptTermsAction(private val fragment: LoginFragment, private val screen: LoginScreen) :
  ((AcceptTermsEntity, Boolean) -> Unit) {
  override fun invoke(acceptTermsEntity: AcceptTermsEntity, isKorea: Boolean) {
    // The cast throws ClassCastException unless the screen given at construction is
    // AgreementTerms.
    val agreementTerms = (screen as LoginScreen.AgreementTerms)
    fragment.viewModel.onAgreeTerms(agreementTerms.ssoProvider, agreementTerms.ssoToken, acceptTermsEntity, isKorea)
  }
}
