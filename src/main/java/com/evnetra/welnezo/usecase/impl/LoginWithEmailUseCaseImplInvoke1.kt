/*
 * Clears local user data in order: secure preferences first, then the playing history and story
 * readings in the database.
 */
package com.evnetra.welnezo.usecase.impl

internal class LoginWithEmailUseCaseImplInvoke1(private val useCase: LoginWithEmailUseCaseImpl) {
    suspend operator fun invoke() {
        useCase.securePreferenceService.clear()
        useCase.databaseService.clearPlayingHistory()
        useCase.databaseService.clearStoryReadings()
    }
}
