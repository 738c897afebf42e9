/*
 * Clears local session state on logout: secure preferences, playing history and story readings. It
 * then flags the user as logged out and sets the current user to null.
 */
package com.evnetra.welnezo.usecase.impl

public class LogoutUseCaseLogout(
  private val `this$0`: LogoutUseCaseImpl,
) {
  public suspend operator fun invoke() {
    // apply() writes the cleared preferences asynchronously, so the steps below run without
    // waiting for the disk write.
    `this$0`.securePreferenceService.sharedPreferences.edit().clear().apply()
    `this$0`.databaseService.clearPlayingHistory()
    `this$0`.databaseService.clearStoryReadings()
    `this$0`.preferenceLoginService.setLoggedOut(true)
    `this$0`.preferenceService.setCurrentUser(null)
  }
}
