/*
 * Sends the home screen to the store, or to login for anonymous users. It collects the cached user
 * flow and sends one navigation event for each user the flow emits.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.UserFlowUseCase
import event.Event
import kotlinx.coroutines.flow.collectLatest

class RedirectStoreJob(private val model: HomeViewModel) {
    suspend fun execute() {
        // collectLatest cancels handling of an older user once a newer one arrives.
        model.userFlowUseCase.invoke(UserFlowUseCase.UsingCacheParams(true)).collectLatest { u ->
            // Anonymous users have to log in before they can open the store
            if (model.userMapper.toUser(u).isAnonymous) {
                model.mutableNavigationEvent.value = Event(
                    NavigationEvent.ToLogin(from = R.id.action_mainBottomNavHome_to_navLogin, false)
                )
            } else {
                model.mutableNavigationEvent.value = Event(
                    NavigationEvent.ToStore(from = R.id.action_mainBottomNavHome_to_navStore)
                )
            }
        }
    }
}
