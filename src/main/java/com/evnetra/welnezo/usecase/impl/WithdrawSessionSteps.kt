package com.evnetra.welnezo.usecase.impl

/**
 * Clears the stored preferences and the local records, then resets the login state.
 */
internal suspend fun WithdrawUseCaseImpl.clearSession() {
    // apply() writes in the background, so the cleared preferences may not be on disk yet when the
    // next steps run.
    securePreferenceService.preferences.value.edit().clear().apply()
    databaseService.clearStoryReadings()
    databaseService.clearPlayingHistory()
    // If an earlier step throws, the login flag and the login info stay as they were.
    preferenceLoginService.setLoggedIn(false)
    preferenceService.setLoginInfo(null)
}

/**
 * Returns the API service's follow-up request.
 */
internal suspend fun WithdrawUseCaseImpl.registerAnonymousUser() =
    apiService.registerAnonymousUserFlow()

/**
 * Runs the withdrawal request with the value stored in the preference service.
 */
internal suspend fun WithdrawUseCaseImpl.withdraw(email: String) =
    requestWithdrawal(email, preferenceService.getDeviceToken())
