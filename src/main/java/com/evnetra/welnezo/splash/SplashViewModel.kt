package com.evnetra.welnezo.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapper2.UserMapper
import app.request2.GetStartInfoUseCase
import app.request2.PushSettingParams
import app.welnezo.ending.ErrorState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.BuildConfig
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.model.SplashModel
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.entities.NeedAcceptTermsEntity
import com.evnetra.welnezo.usecase.entities.SpServerCheckEntity
import com.evnetra.welnezo.usecase.entities.UserEntity
import com.evnetra.welnezo.usecase.impl.GetSpServerCheckUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetSplashUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStartInfoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateOsPushUseCaseImpl
import com.evnetra.welnezo.usecase.impl.collectSpServerCheck
import event.Event
import event.Event2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import mappers.DirectAdMapperHolder
import network.NetworkMonitor

/**
 * Drives the launcher: the splash picture (default, cover or ad), the server status, the user's
 * start info and the deep-link wait. The main screen may open once the user is loaded, the server
 * is open, the splash has been shown for its time and the deep-link lookup has finished or timed
 * out; combinedStartCondition carries that, with the terms the user still has to accept.
 */
class SplashViewModel(
    private val getStartInfoUseCase: GetStartInfoUseCaseImpl,
    private val getSplashUseCase: GetSplashUseCaseImpl,
    private val splashModelMapper: DirectAdMapperHolder,
    private val getSpServerCheckUseCase: GetSpServerCheckUseCaseImpl,
    private val updateOsPushUseCase: UpdateOsPushUseCaseImpl,
    private val userMapper: UserMapper,
    private val remoteConfigSource: RemoteConfigSource,
    private val preferenceStore: LocalFlagStore,
    private val notificationMonitor: NetworkMonitor,
) : ViewModel() {

    // Posted from SplashExceptionHandler, which runs off the main thread's call stack.
    val pushEventLiveData = MutableLiveData<Event<Unit>>()
    val pushEventResult: LiveData<Event<Unit>> = pushEventLiveData

    val startReadyLiveData = MutableLiveData<Event<Unit>>()
    val startReady: LiveData<Event<Unit>> = startReadyLiveData

    val completeLiveData = MutableLiveData<Event<Unit>>()
    val completeResult: LiveData<Event<Unit>> = completeLiveData

    val eventLiveData = MutableLiveData<Event<ErrorState>>()
    val eventResult: LiveData<Event<ErrorState>> = eventLiveData

    private val userLiveData = MutableLiveData<Event<User>>()
    val userResult: LiveData<Event<User>> = userLiveData

    /** The user's language and the user, when the app must restart in that language first. */
    private val termsAgreementLiveData = MutableLiveData<Event<Pair<String, UserEntity>>>()
    val termsAgreement: LiveData<Event<Pair<String, UserEntity>>> = termsAgreementLiveData

    private val serverCheckLiveData = MutableLiveData<Event<SpServerCheckEntity>>()
    val serverCheckResult: LiveData<Event<SpServerCheckEntity>> = serverCheckLiveData

    private val _splashModelFlow = MutableStateFlow<SplashModel?>(null)
    val splashModelFlow: StateFlow<SplashModel?> = _splashModelFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    private val userReady = MutableStateFlow(false)
    private val serverOpen = MutableStateFlow(false)
    private val splashShown = MutableStateFlow(false)
    private val deeplinkDone = MutableStateFlow(false)
    private val needAcceptTerms = MutableStateFlow<NeedAcceptTermsEntity?>(null)

    val combinedStartCondition: Flow<Pair<Boolean, NeedAcceptTermsEntity?>> =
        combine(userReady, serverOpen, splashShown, deeplinkDone, needAcceptTerms) { user, server, shown, deeplink, terms ->
            Pair(user && server && shown && deeplink, terms)
        }

    init {
        loadSplash()
    }

    /**
     * A splash that cannot be loaded falls back to the default one; a forced update version above
     * this build's asks for the update first.
     */
    private fun loadSplash() {
        viewModelScope.launch {
            getSplashUseCase()
                .map { splashModelMapper.toSplashModel(it) }
                .catch { emit(SplashModel.Default()) }
                .collect { model ->
                    _splashModelFlow.value = model
                    _loadingFlow.value = false
                    if (model.forceUpdateVersionCode > BuildConfig.VERSION_CODE) {
                        pushEventLiveData.value = Event2(Unit)
                    }
                }
        }
    }

    fun sendViewSplash() {
        AnalyticsLogger.logEvent("view_splash")
    }

    fun onCompleteImageDelay() {
        splashShown.value = true
    }

    /** Fetches the remote config once; the start does not wait for it. */
    fun initializeRemoteConfig() {
        remoteConfigSource.fetchRemoteConfig {}
    }

    /** The server status popup, when the server asks to show one, holds the start. */
    fun checkServerHealth() {
        viewModelScope.launch(SplashExceptionHandler(this)) {
            flow { getSpServerCheckUseCase.collectSpServerCheck(this) }
                .collect { serverCheck ->
                    if (serverCheck != null && serverCheck.showMessage) {
                        serverCheckLiveData.value = Event2(serverCheck)
                    } else {
                        serverOpen.value = true
                    }
                }
        }
    }

    /** The device's language is the settings language the requests carry. */
    fun updateLangConfig(locale: String) {
        preferenceStore.setLanguage(locale)
    }

    /**
     * Loads (or registers) the user. A user whose language is not the app's goes through
     * termsAgreement, which restarts the app in that language after onCompleteUser; any other user
     * lets the start go on, with the terms still to accept.
     */
    fun getStartInfo(locale: String) {
        viewModelScope.launch(SplashExceptionHandler(this)) {
            getStartInfoUseCase(GetStartInfoUseCase.Args(locale)).collect { user ->
                userLiveData.value = Event2(userMapper.toUser(user))
                val userLanguage = user.locale?.languageCode
                if (!userLanguage.isNullOrEmpty() && userLanguage != preferenceStore.lastInAppLanguage) {
                    termsAgreementLiveData.value = Event2(Pair(userLanguage, user))
                } else {
                    onCompleteUser(user)
                    needAcceptTerms.value = user.needReAgreementTerms
                    userReady.value = true
                }
            }
        }
    }

    /**
     * Saves the user's language and sends the device's notification permission when the server
     * has another one. It does not open the main screen: before a restart in the user's language
     * the splash that comes next does.
     */
    fun onCompleteUser(user: UserEntity) {
        user.locale?.languageCode?.takeIf { it.isNotEmpty() }?.let { preferenceStore.setInAppLanguage(it) }
        val osPushEnabled = notificationMonitor.isEnabled()
        if (!user.isAnonymous && user.pushEntity.osPushEnabled != osPushEnabled) {
            viewModelScope.launch {
                updateOsPushUseCase.updateOsPushFlow(PushSettingParams.Param(osPushEnabled))
                    .catch { }
                    .collect()
            }
        }
    }

    /** The deep-link lookup counts as finished after AIRBRIDGE_TIME_LIMIT ms at the latest. */
    fun setAirbridgeCallbackTimeLimit() {
        viewModelScope.launch {
            delay(AIRBRIDGE_TIME_LIMIT)
            deeplinkDone.value = true
        }
    }

    fun onCompleteAirBridgeDeeplink() {
        deeplinkDone.value = true
    }

    companion object {
        const val AIRBRIDGE_TIME_LIMIT = 3000L
    }
}
