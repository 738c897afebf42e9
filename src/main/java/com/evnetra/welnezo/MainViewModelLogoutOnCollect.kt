/*
 * On each emission, including a null user, posts a one-shot navigation to login with the navLogin
 * destination as its origin.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.UserEntity
import event.Event

internal class MainViewModelLogoutOnCollect(
    val viewModel: MainViewModel
) {
    suspend fun invoke(it: UserEntity?) {
        viewModel.navigationEvent.postValue(
            Event(
                NavigationEvent.ToLogin(
                    from = R.id.navLogin,
                    false,
                )
            )
        )
    }
}
