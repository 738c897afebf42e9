/*
 * Turns off the need-login flag for non-anonymous users and leaves it unchanged for anonymous
 * ones.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto

internal class StartInfoPrefsAction(private val useCase: GetStartInfoUseCaseImpl) {
    suspend operator fun invoke(user: UserInfoDto) {
        if (user.isAnonymous.not()) {
            useCase.preferenceLoginService.setNeedLogin(false)
        }
    }
}
