/*
 * Passes the user id and the stored language to the outer use case's initUserLanguageWithUserInfo.
 */
package com.evnetra.welnezo.usecase.impl

public class LogoutUseCaseInitLanguage(
  private val `this$0`: LogoutUseCaseImpl,
) {
  public suspend operator fun invoke(userId: String) = `this$0`.initUserLanguageWithUserInfo(userId, `this$0`.preferenceService.getLanguage())
}
