package com.evnetra.welnezo.ui.adult.certification

import androidx.compose.runtime.d_2
import androidx.compose.ui.node.e0_2
import androidx.compose.ui.text.platform.h_2
import androidx.lifecycle.y_2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.model.AdultCertificationResult
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl

import app.json.JsonTypeAdapter
import app.mapper2.UserMapper
import app.request2.EmitAdultCertificationUseCase
import app.request2.UserFlowUseCase

import io.sentry.android.core.internal.util.b_2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2

import timber.log.Timber
import ui.base.DisposableViewModel
import event.Event

class AdultCertificationViewModel constructor(
    private val preferenceProvider: d_2,
    private val adultCertificationUseCase: EmitAdultCertificationUseCase,
    private val userFlowUseCase: UserFlowUseCase,
    private val cachedUserSource: e0_2,
    private val certificationEventSource: ServiceUseCaseImpl,
    private val userMapper: UserMapper,
) : DisposableViewModel() {
    private val headerDataState = MutableStateFlow<AdultCertificationHeaderData?>(null)
    val headerData = b_2.h(headerDataState)
    private val certificationSuccessEvents = MutableSharedFlow<Unit>()
    val certificationSuccessFlow = b_2.g(certificationSuccessEvents)
    private val closeEvent = y_2<Event<Unit>>()
    val closeEventLiveData = closeEvent
    private val navigationEvent = y_2<Event<NavigationEvent>>()
    val navigationEventLiveData = navigationEvent

    init {
        h_2.k(this).launch {
            b_2.o(cachedUserSource.b(Unit).map { userCache -> userMapper.toUser(userCache) }) { user ->
                when {
                    // Anonymous users are sent to login before the adult check is reached.
                    user.isAnonymous() -> {
                        navigationEvent.k(
                            Event(
                                NavigationEvent.ToLogin(
                                    R.id.action_navAdultCertification_to_navLogin,
                                    true
                                )
                            )
                        )
                    }
                    user.isCertifiedAdult() -> {
                        closeEvent.k(Event(Unit))
                    }
                    else -> {
                        // The header is built only once, so later user updates do not reload the
                        // user id.
                        if (headerData.c.value == null) {
                            initHeaderData()
                        }
                    }
                }
            }
        }
        h_2.k(this).launch {
            b_2.o(certificationEventSource.observePlayable(Unit)) {
                // A false value closes the screen, whatever the certification state.
                if (!it) {
                    closeEvent.k(Event(Unit))
                }
            }
        }
    }

    private fun initHeaderData() {
        h_2.k(this).launch(m0_2.c) {
            headerDataState.value = AdultCertificationHeaderData(
                (preferenceProvider.c as SecurePreferenceService).loadUserId(),
                "Android"
            )
        }
    }

    fun onBack() {
        h_2.k(this).launch {
            // Leaving by back is reported as not certified.
            adultCertificationUseCase(EmitAdultCertificationUseCase.EmitAdultCertificationArgs(false))
        }
    }

    fun onCompleteAdultCertification(resultJson: String) {
        h_2.k(this).launch {
            val result = Moshi.Builder().add(JsonTypeAdapter())
                .build()
                .adapter(AdultCertificationResult::class.java)
                .fromJson(resultJson)

            // A missing or unparseable result is treated as a failure, the same as an explicit
            // false.
            if (result?.result != true) {
                adultCertificationUseCase(EmitAdultCertificationUseCase.EmitAdultCertificationArgs(false))
                closeEvent.k(Event(Unit))
                // An absent error message falls back to an empty string, so a failure is still
                // logged and recorded.
                WelneZoException.AdultCertificationError(result?.parameter?.message ?: "").run {
                    Timber.c(this.toString())
                    FirebaseCrashlytics.getInstance().recordException(this)
                }
                // Failure stops here, so the user is not refreshed and no success event is
                // emitted.
                return@launch
            }

            // The user is reloaded with caching off, so the certified state comes from a fresh
            // fetch rather than the cached copy.
            b_2.o(
                userFlowUseCase(UserFlowUseCase.UsingCacheParam(false))
                    .onStart {
                        loadingEvents.k(Event(true))
                    }
                    .onCompletion {
                        loadingEvents.k(Event(false))
                    }
                    .catch {
                        closeEvent.k(Event(Unit))
                    }
            ) {
                adultCertificationUseCase(EmitAdultCertificationUseCase.EmitAdultCertificationArgs(true))
                certificationSuccessEvents.emit(Unit)
            }
        }
    }
}
