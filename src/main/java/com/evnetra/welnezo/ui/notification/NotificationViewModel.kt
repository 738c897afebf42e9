package com.evnetra.welnezo.ui.notification

import androidx.compose.ui.text.platform.h_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Notification
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.notification.paging.NotificationPagingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.request2.PreferenceStore
import app.request2.UserFlowUseCase
import j1.NetworkMonitor
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import event.Event
import ui.base.DisposableViewModel
import app.mapper2.UserMapper
import analytics.AnalyticsLogger
import app.welnezo.ending.ErrorState

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val pagingSource: NotificationPagingRepository,
    private val configUseCase: PreferenceStore,
    private val userFlowUseCase: UserFlowUseCase,
    private val userMapper: UserMapper,
    private val notificationManagerCompat: NetworkMonitor,
) : DisposableViewModel() {

    /**
     * Conflated, so several refresh requests sent before collection collapse into one, and sending
     * never suspends.
     */
    private val refreshTrigger = Channel<Unit>(Channel.CONFLATED)

    /**
     * Each event cancels the previous paged flow through flatMapLatest and starts a fresh one from
     * the repository.
     */
    val loadRequest = MutableLiveData<Event<Unit>>()

    private val _navigation = MutableLiveData<Event<NavigationEvent>>()
    val navigation: LiveData<Event<NavigationEvent>> = _navigation

    private val _pushEnabled = MutableLiveData<Boolean>()
    val pushEnabled: LiveData<Boolean> = _pushEnabled

    /**
     * Internal rather than private so NotificationViewModelCallback can post toast text to it
     * directly.
     */
    internal val _toast = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = _toast

    private val _optInPrompt = MutableLiveData<Event<Unit>>()
    val optInPrompt: LiveData<Event<Unit>> = _optInPrompt

    private val _errorState = MutableLiveData<Event<ErrorState>>()

    val errorState: LiveData<Event<ErrorState>>
        get() = _errorState

    private val _settingRequest = MutableLiveData<Event<Unit>>()

    val settingRequest: LiveData<Event<Unit>>
        get() = _settingRequest

    /**
     * Nulled in onCleared, and every call site uses a safe call, so logging quietly stops once the
     * view model is cleared.
     */
    var analytics: AnalyticsLogger? = AnalyticsLogger(0)

    // Each trigger emits an empty page list; each load request reloads the paged notifications.
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val notifications = flowOf(
        refreshTrigger.receiveAsFlow().map { PagingData.empty<Notification>() },
        loadRequest.asFlow()
            .flatMapLatest { pagingSource.getPagingDataFlow() }
            .cachedIn(h_2.k(this))
    ).flattenMerge()

    fun openNotificationSetting() {
        analytics?.logEvent("touch_notification_setting")
        // postValue works from any thread, but if several posts land before the main thread runs,
        // only the last one is delivered.
        _navigation.postValue(
            Event(
                NavigationEvent.ToNotificationSetting(
                    R.id.action_navNotification_to_navSettingNotification
                )
            )
        )
    }

    fun onClickPushOptInSection() {
        h_2.k(this).launch {
            analytics?.logEvent("touch_opt_in_notification_card")
            userFlowUseCase(UserFlowUseCase.UsingCacheParam(true))
                .catch { e ->
                    if (e is WelneZoException.NetworkException) {
                        _errorState.value = Event(ErrorState.NetworkError(0))
                    } else {
                        // 알수없는 에러가 발생했습니다.
                        _errorState.value = Event(ErrorState.NormalError(null))
                        // Only unexpected errors reach Crashlytics; network failures are shown to
                        // the user but not recorded.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                .collectLatest { userEntity ->
                    val user = userMapper.toUser(userEntity)
                    // Every emission of the user flow is handled, so more than one emission can
                    // post more than one prompt or navigation.
                    if (notificationManagerCompat.isOnline()) {
                        // If push is already enabled while online, nothing is emitted and the tap
                        // has no visible effect.
                        if (!user.push.pushEnabled) {
                            _optInPrompt.postValue(Event(Unit))
                        }
                    } else {
                        // While offline, this flag decides between navigating straight to settings
                        // and asking the view to handle it.
                        if (configUseCase.isCommentAllowed()) {
                            openNotificationSetting()
                        } else
                            _settingRequest.postValue(Event(Unit))
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()

        analytics = null
    }
}
