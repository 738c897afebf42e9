/*
 * Holds the sign-up form state and moves the user through four steps, giving results to the UI as
 * LiveData, Event wrappers and a StateFlow of terms. At creation it loads the sign-up terms, which
 * set the two privacy flags and later become the termsInfo sent with the request. The update
 * methods replace the shared SignUpValid snapshot. goToNextStep reads that snapshot to check the
 * email at the first step and to submit at the last, and goToPreviousStep moves back. Email checks
 * run on RxJava and are tracked in one CompositeDisposable; terms loading and submission run as
 * coroutines in viewModelScope.
 */
package com.evnetra.welnezo.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.Cleanable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.SignUpValid
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.usecase.CheckEmailExistUseCase
import com.evnetra.welnezo.usecase.GetSignUpTermsUseCase
import com.evnetra.welnezo.usecase.impl.SignUpUseCaseImpl
import app.request2.SignUpRequests
import app.welnezo.ending.EndingDialogState
import app.welnezo.ending.ErrorState
import event.Event
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mapper2.UserMapper
import analytics.AnalyticsLogger
import timber.log.Timber

class SignUpViewModel(
    private val schedulerProvider: FlowSource,
    private val signUpUseCase: SignUpUseCaseImpl,
    private val checkEmailExistUseCase: CheckEmailExistUseCase,
    private val acceptTermsUseCase: GetSignUpTermsUseCase,
    private val userMapper: UserMapper,
) : ViewModel(), Cleanable {

    /**
     * Single snapshot of all form fields and consent flags, started from a default SignUpValid;
     * each change replaces it with a copy rather than mutating it.
     */
    private val _signUpValid = MutableLiveData(SignUpValid())
    val signUpValid: LiveData<SignUpValid> get() = _signUpValid
    /**
     * The same instance as signUpValid, writable from inside the module, so flags not covered by
     * the update methods can be set there.
     */
    internal val mutableSignUpValid: MutableLiveData<SignUpValid> get() = _signUpValid

    /**
     * Going forward the order is Continue, Close, Share2, Retry.
     */
    private val _step = MutableLiveData<EndingDialogState>(EndingDialogState.Continue)
    val step: LiveData<EndingDialogState> get() = _step

    private val _user = MutableLiveData<Event<User>>()
    val user: LiveData<Event<User>> get() = _user

    private val _emailExists = MutableLiveData<Event<Boolean>>()
    val emailExists: LiveData<Event<Boolean>> get() = _emailExists

    /**
     * Set true in onStart and false in onCompletion of both the terms flow and the sign-up flow.
     */
    private val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> get() = _loading

    private val _error = MutableLiveData<Event<ErrorState>>()
    val error: LiveData<Event<ErrorState>> get() = _error

    /**
     * Null until the terms flow emits; submission at Retry stops while it is still null.
     */
    private val _acceptTerms = MutableStateFlow<AcceptTermsEntity?>(null)
    val acceptTerms: StateFlow<AcceptTermsEntity?> get() = _acceptTerms

    private val _marketingValid = MutableLiveData<Event<Boolean>>()
    val marketingValid: LiveData<Event<Boolean>> get() = _marketingValid

    private val disposables = CompositeDisposable()
    internal var subscriptionHandle: AnalyticsLogger? = AnalyticsLogger

    init {
        viewModelScope.launch {
            acceptTermsUseCase(Unit)
                .onStart { _loading.value = Event(true) }
                .onCompletion { _loading.value = Event(false) }
                .catch {
                    // onCompletion sits before catch, so loading is cleared even when the terms
                    // load fails.
                    FirebaseCrashlytics.getInstance()
                        .recordException(it)
                    _error.value = Event(ErrorState.NormalError(null))
                }
                .collectLatest { acceptTerms ->
                    _signUpValid.value = _signUpValid.value?.copy(
                        isPrivacyCollectionValid = acceptTerms.collectionAndUseOfPrivacy == null,
                        isPrivacyPolicyValid = acceptTerms.privacyPolicy == null
                    )
                    // The copy above marks a privacy consent valid only when its terms field is
                    // null. For example, privacyPolicy = null gives isPrivacyPolicyValid = true,
                    // while a non-null document gives false and blocks submission until the flag
                    // becomes true. The flags are written before the terms are published.
                    _acceptTerms.update {
                        acceptTerms
                    }
                }
        }

    }

    /**
     * Cancels pending email checks.
     */
    override fun onCleared() {
        disposables.clear()
        subscriptionHandle = null
    }

    /**
     * Returns true when it moved back one step and false at Continue or any other state. postValue
     * applies later, so two calls in a row on the main thread both read the same old step.
     */
    fun goToPreviousStep(): Boolean {
        when(_step.value) {
            EndingDialogState.Close -> {
                _step.postValue(EndingDialogState.Continue)
                return true
            }
            EndingDialogState.Share2 -> {
                _step.postValue(EndingDialogState.Close)
                return true
            }
            EndingDialogState.Retry -> {
                _step.postValue(EndingDialogState.Share2)
                return true
            }
            else -> {}
        }
        return false
    }

    // The first step checks whether the email is taken; the last step submits the sign-up.
    fun goToNextStep() {
        // Continue leaves only when the email check says the address is free. A taken address only
        // emits emailExists, and a failed check emits a generic error, so the step stays put.
        if (_step.value == EndingDialogState.Continue) {
            // A null snapshot or null email sends an empty string to the check.
            val email = _signUpValid.value?.email ?: ""
            // Work runs on secondaryFlow and results arrive on primaryFlow; adding the
            // subscription to disposables lets clear() cancel it.
            checkEmailExistUseCase(CheckEmailExistUseCase.EmailParams(email))
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .subscribeBy(
                    onSuccess = {
                        _emailExists.postValue(Event(it))
                        if (!it) _step.postValue(EndingDialogState.Close)
                    },
                    onError = { _error.postValue(Event(ErrorState.NormalError(null))) }
                ).addTo(disposables)
        } else if (_step.value == EndingDialogState.Close) {
            _step.postValue(EndingDialogState.Share2)
        } else if (_step.value == EndingDialogState.Share2) {
            _step.postValue(EndingDialogState.Retry)
        } else if (_step.value == EndingDialogState.Retry) {
            // Nothing happens if the snapshot is null.
            viewModelScope.launch {
                val signUpValid = _signUpValid.value ?: return@launch
                // Four non-blank text fields and six consent flags must all hold; marketing is
                // optional and only passed along. If any check fails, nothing is emitted: no
                // loading, no error.
                if (
                    !signUpValid.email.isNullOrBlank() &&
                    !signUpValid.password.isNullOrBlank() &&
                    !signUpValid.nick.isNullOrBlank() &&
                    !signUpValid.birthDate.isNullOrBlank() &&
                    signUpValid.isTermsValid &&
                    signUpValid.isPrivacyCollectionValid &&
                    signUpValid.isPrivacyPolicyValid &&
                    signUpValid.isPrivacyDelegationValid &&
                    signUpValid.isAgreeAgeValid &&
                    signUpValid.isUgcGuidelineValid
                ) {
                    // The elvis return inside the argument list ends the coroutine before the
                    // request is built if the terms have not loaded.
                    val request = SignUpRequests.Param(
                        email = signUpValid.email,
                        password = signUpValid.password,
                        nick = signUpValid.nick,
                        marketing = signUpValid.isMarketingValid,
                        birthDate = signUpValid.birthDate,
                        termsInfo = _acceptTerms.value ?: return@launch
                    )
                    // Loading and error handling mirror the terms load; a failure is also logged
                    // through Timber.
                    signUpUseCase.invoke(request)
                        .onStart { _loading.value = Event(true) }
                        .onCompletion { _loading.value = Event(false) }
                        .catch {
                            Timber.e(it.toString())
                            FirebaseCrashlytics.getInstance()
                                .recordException(it)
                            _error.value = Event(ErrorState.NormalError(null))
                        }
                        .collectLatest {
                            // Each emitted response is mapped to a User. marketingValid then
                            // repeats the flag from the snapshot taken when the coroutine started,
                            // not from the current form.
                            _user.value = Event(
                                userMapper.toUser(it)
                            )
                            _marketingValid.value = Event(signUpValid.isMarketingValid)
                        }
                }
            }
        }
    }

    fun updateEmail(email: String) {
        // With no snapshot the update starts from a fresh SignUpValid, so every other field is at
        // its default.
        val signUpValid = _signUpValid.value ?: SignUpValid()
        // Sets only on a real change, to avoid redundant updates.
        if (signUpValid.email != email) {
            _signUpValid.value = signUpValid.copy(
                email = email,
            )
        }
    }

    fun updateNick(nick: String) {
        val signUpValid = _signUpValid.value ?: SignUpValid()
        // Same pattern as updateEmail: it writes only when the value changes.
        if (signUpValid.nick != nick) {
            _signUpValid.value = signUpValid.copy(
                nick = nick
            )
        }
    }

    fun updatePassword(password: String) {
        val signUpValid = _signUpValid.value ?: SignUpValid()
        if (signUpValid.password != password) {
            _signUpValid.value = signUpValid.copy(
                password = password
            )
        }
    }


    /**
     * clear() leaves the container usable for subscriptions added after the view is recreated.
     */
    override fun onDestroyView() {
        // Unlike onCleared, this leaves subscriptionHandle in place.
        disposables.clear()
    }
}
