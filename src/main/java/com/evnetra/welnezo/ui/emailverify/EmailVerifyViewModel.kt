/*
 * Sends a verification email and reports loading and failure to the screen through one-shot
 * LiveData events. sendEmail runs the send on the secondary scheduler and observes on the primary
 * one. For each emitted item it launches a coroutine that reads the user status and clears that
 * user's flag.
 */
package com.evnetra.welnezo.ui.emailverify

import analytics.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.welnezo.ending.ErrorState
import base.Cleanable
import com.evnetra.welnezo.usecase.impl.SendEmailVerifyUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.usecase.UserFlowUseCase
import app.request2.PreferenceStore
import domain.SendEmailVerifyUseCase
import event.Event
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class EmailVerifyViewModel(
    private val schedulerProvider: FlowSource,
    private val sendEmailVerifyUseCase: SendEmailVerifyUseCaseImpl,
    private val emailVerifyStatusUseCase : UserFlowUseCaseImpl,
    private val configUseCase: PreferenceStore
) : ViewModel(), Cleanable {

    /**
     * Cleared in onDestroyView, so it can still take new subscriptions afterwards. Disposed for
     * good in onCleared, after which anything added to it is disposed at once.
     */
    private val disposables = CompositeDisposable()
    var verifyInProgress: Boolean = false

    val loadingEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loading = loadingEvent

    private val resultEvent: MutableLiveData<Event<ErrorState>> = MutableLiveData()
    val result = resultEvent

    var pendingRequest: AnalyticsLogger? = AnalyticsLogger
    fun sendEmail(email: String) {
        // Read before resetLoginState on the next line, so it holds the logged-in state from
        // before the reset.
        verifyInProgress = configUseCase.isLoggedIn()
        configUseCase.resetLoginState()
        loadingEvent.setValue(Event(true))

        val params = SendEmailVerifyUseCase.SendEmailParams(email)
        // doFinally hides the loader on error, completion or disposal, so the loading true set
        // above is matched by a false.
        sendEmailVerifyUseCase(params).subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .doFinally { loadingEvent.setValue(Event(false)) }
                .subscribeBy(
                    onError = { error ->
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error)
                        resultEvent.setValue(Event(ErrorState.NormalError(null)))
                    },
                    onNext = {
                        viewModelScope.launch {
                            // This status lookup allows cached data, and its errors are swallowed.
                            // A failed lookup leaves the flag unchanged and raises no error event.
                            emailVerifyStatusUseCase(UserFlowUseCase.UsingCacheParams(true)).catch {
                                // DO NOTHING
                            }.collectLatest {
                                configUseCase.setFlag(it.userId, false)
                            }
                        }

                    }
                ).addTo(disposables)

    }
    override fun onCleared() {
        pendingRequest = null
        disposables.dispose()

    }

    override fun onDestroyView() {
        disposables.clear()
    }
}
