/*
 * Makes a Unit callback that reruns checkAppStatus on the given SplashViewModel.
 */
package com.evnetra.welnezo

internal fun LogoutSuccessHandler(
  viewModel: SplashViewModel
) = { _: Unit ->
  viewModel.checkAppStatus()
}
