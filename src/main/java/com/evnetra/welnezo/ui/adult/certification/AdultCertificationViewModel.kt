/*
 * Runs an adult-certification screen by watching the cached current user: an anonymous user is
 * sent to login, an already certified user gets a close event, and any other user gets header data
 * built from the stored user id. A second watcher closes the screen when the playable stream emits
 * false. When the screen hands back a JSON result, a failed or unreadable one reports false,
 * closes and logs an error. A passing one reloads the user without cache, toggles loading around
 * it, then reports true and emits a success signal.
 */
package com.evnetra.welnezo.ui.adult.certification

import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.model.AdultCertificationResult
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.mapper2.UserMapper
import com.evnetra.welnezo.usecase.EmitAdultCertificationUseCase
import com.evnetra.welnezo.usecase.UserFlowUseCase

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import timber.log.Timber
import ui.base.DisposableViewModel
import event.Event
import event.Event2

class AdultCertificationViewModel constructor(
    private val preferenceProvider: SecurePreferenceService,
    private val adultCertificationUseCase: EmitAdultCertificationUseCase,
    private val userFlowUseCase: UserFlowUseCase,
    private val cachedUserSource: CurrentUserUseCaseImpl,
    private val certificationEventSource: ServiceUseCaseImpl,
    private val userMapper: UserMapper,
) : DisposableViewModel() {
    /**
     * Stays null until initHeaderData writes it, so the null check in the user collector stops
     * later user emissions from rebuilding it.
     */
    private val headerDataState = MutableStateFlow<AdultCertificationHeaderData?>(null)
    val headerData = headerDataState.asStateFlow()
    private val certificationSuccessEvents = MutableSharedFlow<Unit>()
    val certificationSuccessFlow = certificationSuccessEvents.asSharedFlow()
    private val closeEvent = MutableLiveData<Event<Unit>>()
    val closeEventLiveData = closeEvent
    private val navigationEvent = MutableLiveData<Event<NavigationEvent>>()
    val navigationEventLiveData = navigationEvent

    init {
        viewModelScope.launch {
            // collectLatest cancels handling of an older user when a newer one arrives, and branch
            // order matters: an anonymous user goes to login even if also flagged as certified.
            cachedUserSource(Unit).map { userCache -> userMapper.toUser(userCache) }.collectLatest { user ->
                when {
                    user.isAnonymous -> {
                        navigationEvent.postValue(
                            Event(
                                NavigationEvent.ToLogin(
                                    R.id.action_navAdultCertification_to_navLogin,
                                    true
                                )
                            )
                        )
                    }
                    user.isCertifiedAdult -> {
                        closeEvent.postValue(Event(Unit))
                    }
                    else -> {
                        if (headerData.value == null) {
                            initHeaderData()
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            certificationEventSource.observePlayable(Unit).collectLatest {
                // Only an explicit false closes the screen; true leaves it open.
                if (it == false) {
                    closeEvent.postValue(Event(Unit))
                }
            }
        }
    }

    private fun initHeaderData() {
        // The preference read runs on the IO dispatcher, and the state value can be set from that
        // thread directly.
        viewModelScope.launch(Dispatchers.IO) {
            headerDataState.value = AdultCertificationHeaderData(
                preferenceProvider.loadUserId(),
                "Android"
            )
        }
    }

    fun onBack() {
        viewModelScope.launch {
            // Reports a not-certified outcome but posts no close event itself.
            adultCertificationUseCase(EmitAdultCertificationUseCase.EmitAdultCertificationArgs(false))
        }
    }

    fun onCompleteAdultCertification(resultJson: String) {
        viewModelScope.launch {
            // runCatching turns malformed JSON or an adapter failure into null, which then takes
            // the failure branch; a new Moshi instance is built on every call.
            val result = runCatching {
                Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(AdultCertificationResult::class.java)
                    .fromJson(resultJson)
            }.getOrNull()

            // A null parse, a null result field and a false result all land here alike.
            if (result?.result != true) {
                adultCertificationUseCase(EmitAdultCertificationUseCase.EmitAdultCertificationArgs(false))
                closeEvent.postValue(Event(Unit))
                // The message is empty when the result or its parameter is missing.
                WelneZoException.AdultCertificationError(result?.parameter?.message ?: "").run {
                    Timber.e(this.toString())
                    FirebaseCrashlytics.getInstance().recordException(this)
                }
                return@launch
            }

            // Cache is disabled so the reloaded user reflects the new certification.
            userFlowUseCase(UserFlowUseCase.UsingCacheParams(false))
                    .onStart {
                        loadingEvents.postValue(Event2(true))
                    }
                    .onCompletion {
                        loadingEvents.postValue(Event2(false))
                    }
                    .catch {
                        // After an error the loading flag is still cleared by onCompletion, and
                        // the screen closes without reporting true.
                        closeEvent.postValue(Event(Unit))
                    }
                .collectLatest {
                // Runs for each value the flow yields, so true and the success signal fire once
                // per emitted user.
                adultCertificationUseCase(EmitAdultCertificationUseCase.EmitAdultCertificationArgs(true))
                certificationSuccessEvents.emit(Unit)
            }
        }
    }
}
