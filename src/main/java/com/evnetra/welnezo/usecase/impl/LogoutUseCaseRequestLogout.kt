/*
 * Forwards a logout request to the outer use case's apiService and returns whatever that call
 * returns.
 */
package com.evnetra.welnezo.usecase.impl

public class LogoutUseCaseRequestLogout(
  private val `this$0`: LogoutUseCaseImpl,
) {
  public suspend operator fun invoke() = `this$0`.apiService.requestLogout()
}
