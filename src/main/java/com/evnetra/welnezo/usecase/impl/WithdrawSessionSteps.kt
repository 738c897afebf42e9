package com.evnetra.welnezo.usecase.impl

/**
 * Clears the stored preferences and the local records, then resets the login state.
 */
internal suspend fun WithdrawUseCaseImpl.clearSession() {
    securePreferenceService.clear()
    databaseService.clearStoryReadings()
    databaseService.clearPlayingHistory()
    // If an earlier step throws, the login state and the settings stay as they were.
    preferenceLoginService.clear()
    preferenceService.clear()
}

/**
 * Returns the API service's follow-up request.
 */
internal fun WithdrawUseCaseImpl.registerAnonymousUser() =
    apiService.registerAnonymousUserFlow()
