/*
 * Starts the user-info flow for the given email, which may be null, using the stored tester
 * setting, and converts each result to a UserEntity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class LoginWithEmailUseCaseImplInvoke2(
    private val useCase: LoginWithEmailUseCaseImpl
) {
    operator fun invoke(email: String?): Flow<UserEntity> {
        return useCase.initUserLanguageWithUserInfo(email, useCase.preferenceService.getTesterSetting())
            .map { userInfo ->
                // the tester-only setting is dropped for regular users
                if (!userInfo.isTester) {
                    // This runs inside map, so the setting is cleared for each non-tester result
                    // before that entity is emitted.
                    useCase.preferenceService.setTesterSetting(null)
                }
                useCase.userMapper.toUserEntity(userInfo)
            }
    }
}
