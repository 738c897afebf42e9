/*
 * Clears the outer use case's playing history, then its story readings, through its
 * databaseService.
 */
package com.evnetra.welnezo.usecase.impl

public class LoginWithSsoUseCaseClearHistory(
  private val `this$0`: LoginWithSsoUseCaseImpl,
) {
  public suspend operator fun invoke() {
    `this$0`.databaseService.clearPlayingHistory()
    `this$0`.databaseService.clearStoryReadings()
  }
}
