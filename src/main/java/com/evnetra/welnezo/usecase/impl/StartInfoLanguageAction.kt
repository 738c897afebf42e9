/*
 * Clears the stored login preferences, then returns the flow that sets up the user language and
 * yields user info.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import kotlinx.coroutines.flow.Flow

internal class StartInfoLanguageAction(
    private val useCase: GetStartInfoUseCaseImpl,
    private val settingsLanguage: String,
) {
    suspend operator fun invoke(userLanguage: String?): Flow<UserInfoDto> {
        // This runs before the flow is returned, so the clearing happens even if the flow is never
        // collected.
        useCase.preferenceLoginService.clear()
        return useCase.initUserLanguageWithUserInfo(userLanguage, settingsLanguage)
    }
}
