/*
 * Exposes the current user's push settings as LiveData for a settings screen. On creation it
 * starts a coroutine in viewModelScope that collects the user use case's flow. It maps each model
 * to a User, drops repeats, and posts the user's push part to push. The coroutine stops when the
 * scope is cancelled.
 */
package com.evnetra.welnezo.ui.setting

import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsLogger
import com.evnetra.welnezo.model.User
import event.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapper2.UserMapper
import ui.base.BaseViewModel

class SettingPushViewModel(
    private val userUseCase: CurrentUserUseCaseImpl,
    private val userMapper: UserMapper
) : BaseViewModel() {

    private val mutablePush = androidx.lifecycle.MutableLiveData<User.Push>()
    val push: LiveData<User.Push> = mutablePush

    internal val mutableEvents = MutableLiveData<Event<Unit>>()
    val events: LiveData<Event<Unit>> = mutableEvents

    val refreshState = MutableLiveData<User?>()

    internal var collector: AnalyticsLogger? = AnalyticsLogger

    init {
        // Keeps the push settings in sync with the cached user.
        viewModelScope.launch {
            // distinctUntilChanged compares mapped User values with equals, so a user emitted
            // again unchanged does not re-post push.
            userUseCase(Unit)
                .map { model -> userMapper.toUser(model) }
                .distinctUntilChanged()
                .collectLatest { user ->
                mutablePush.value = user.push
            }
        }
    }

    override fun onCleared() {
        collector = null
    }

}
