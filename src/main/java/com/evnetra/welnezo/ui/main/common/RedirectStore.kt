/*
 * Collects users from userUseCase, called with UsingCacheParams(true), and hands each one to
 * handleRedirectUser.
 */
package com.evnetra.welnezo.ui.main.common

import kotlinx.coroutines.flow.collectLatest
import usecase.UserUseCase

private suspend fun CommonBottomTabViewModel<*>.redirectStore() {
    userUseCase(UserUseCase.UsingCacheParams(true)).collectLatest {
        handleRedirectUser(it)
    }
}
