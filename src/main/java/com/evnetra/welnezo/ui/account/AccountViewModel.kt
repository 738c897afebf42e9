/*
 * Exposes account screen state as LiveData for a view to observe, with logout as its only action:
 * it collects a logout flow in viewModelScope and publishes either the mapped User or, on failure,
 * a navigation event to the login screen.
 */
package com.evnetra.welnezo.ui.account

import base.Cleanable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.LogoutUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import event.Event
import app.welnezo.ending.ErrorState
import app.mapper2.UserMapper

class AccountViewModel(
    private val logoutUseCase : LogoutUseCase,
    private val userMapper: UserMapper,
    ) : ViewModel(), Cleanable {
    private val userLiveData = MutableLiveData<Event<User>>()
    val user: LiveData<Event<User>> = userLiveData
    internal val navigationLiveData = MutableLiveData<Event<NavigationEvent>>()
    val navigation: LiveData<Event<NavigationEvent>> = navigationLiveData

    val messages = MutableLiveData<Event<ErrorState>>()

    private val disposables = CompositeDisposable()

    fun logout() {
        viewModelScope.launch {
            // The catch operator only handles exceptions from upstream of it, so an exception
            // thrown by the mapper inside collectLatest does not reach Crashlytics or trigger
            // navigation.
            logoutUseCase.logoutFlow(Unit).catch { exception ->
                FirebaseCrashlytics.getInstance().recordException(exception)
                navigationLiveData.value = Event(NavigationEvent.ToLogin(R.id.action_navAccount_to_navLogin, false))
            }.collectLatest { entity ->
                val user = userMapper.toUser(entity)
                // Setting value requires the main thread, and viewModelScope dispatches on Main.
                userLiveData.value = Event(user)
            }
        }
    }

    override fun onDestroyView() {
        // Unlike dispose, clear leaves the container usable, so repeated onDestroyView calls are
        // harmless.
        disposables.clear()
    }
}
