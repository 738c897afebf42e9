/*
 * Logs in with the provider and token from the given param. The Korean flag comes from the main
 * view model, or from the context's isKorea() when that is null.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.utils.isKorea
import app.request2.SsoTokenParams

internal class SsoLoginAction(private val fragment: LoginFragment, private val param: SsoTokenParams.Param) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.loginWithSso(param.ssoProvider,param.token, fragment.mainViewModel.isLanguageKorean() ?: fragment.requireContext().isKorea())
  }
}
