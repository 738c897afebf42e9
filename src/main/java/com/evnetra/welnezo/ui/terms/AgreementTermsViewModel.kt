/*
 * Backs the sign-up terms screen: load fetches the terms, stores them in acceptTerms and seeds the
 * TermsValid flags, which onCheck then flips one tap at a time or all together. onNext and
 * showTerms read both state flows, so until a load has delivered an entity they emit nothing.
 * Results go out as one-shot events on shared flows without replay, so an emission made while
 * nothing collects is lost.
 */
package com.evnetra.welnezo.ui.terms

import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.TermsValid
import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity
import app.welnezo.ending.ErrorState
import event.Event2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.evnetra.welnezo.usecase.GetSignUpTermsUseCase

class AgreementTermsViewModel(
    private val repository: GetSignUpTermsUseCase
) : BaseViewModel() {

    enum class CheckType {
        ALL, TERMS, USE_PRIVACY, PRIVACY_POLICY, OVER_14YEARS_OLD, MARKETING
    }

    /**
     * Stays null until a load succeeds; every reader treats null as "nothing to show or submit
     * yet".
     */
    private val mutableAcceptTerms = MutableStateFlow<AcceptTermsEntity?>(null)
    val acceptTerms: StateFlow<AcceptTermsEntity?> = mutableAcceptTerms

    private val mutableTermsValid = MutableStateFlow(TermsValid())
    val termsValid: StateFlow<TermsValid> = mutableTermsValid

    /**
     * Carries the loaded terms together with whether marketing was ticked, so the receiver gets
     * the optional consent alongside the required ones.
     */
    private val nextEvents = MutableSharedFlow<Pair<AcceptTermsEntity, Boolean>>()
    val nextFlow = nextEvents.asSharedFlow()

    private val refuseEvents = MutableSharedFlow<Unit>()
    val refuseFlow = refuseEvents.asSharedFlow()

    private val linkEvents = MutableSharedFlow<String>()
    val linkFlow = linkEvents.asSharedFlow()

    private val errorEvents = MutableSharedFlow<ErrorState>()
    val errorFlow = errorEvents.asSharedFlow()

    private val dismissEvents = MutableSharedFlow<Unit>()
    val dismissEvent = dismissEvents.asSharedFlow()

    fun load() = viewModelScope.launch {
        repository()
            .onStart { loadingEvents.value = Event2(true) }
            .onCompletion { loadingEvents.value = Event2(false) }
            .catch { cause ->
                FirebaseCrashlytics.getInstance().recordException(cause)
                // onCompletion sits upstream of catch, so the loading flag is already reset when
                // this error is sent, and no entity reaches collectLatest.
                errorEvents.emit(ErrorState.NormalError(null))
            }
            .collectLatest { entity ->
                // Terms missing from the response count as already agreed
                mutableTermsValid.update {
                    // Only the two privacy flags are rewritten; a present term resets to false and
                    // must be ticked again, while the other flags keep their earlier values.
                    it.copy(
                        isPrivacyCollectionValid = entity.collectionAndUseOfPrivacy == null,
                        isPrivacyPolicyValid = entity.privacyPolicy == null
                    )
                }
                mutableAcceptTerms.update { entity }
            }
    }

    fun onCheck(checkType: CheckType) = viewModelScope.launch {
        when (checkType) {
            CheckType.ALL ->
                mutableTermsValid.update {
                    // Toggles against the whole set: if everything is already valid this clears
                    // it, otherwise it sets it. For example, with all flags true and privacyPolicy
                    // null, value is false, yet isPrivacyPolicyValid stays true because that term
                    // was never shown.
                    val value = !it.isAllValid()
                    it.copy(
                        isTermsOfUseValid = value,
                        isPrivacyCollectionValid = value || acceptTerms.value?.collectionAndUseOfPrivacy == null,
                        isPrivacyPolicyValid = value || acceptTerms.value?.privacyPolicy == null,
                        isAgreeAgeValid = value,
                        isMarketingValid = value
                    )
                }
            // Each single-item case flips only its own flag and leaves the rest untouched.
            CheckType.TERMS ->
                mutableTermsValid.update {
                    it.copy(isTermsOfUseValid = !it.isTermsOfUseValid)
                }
            CheckType.USE_PRIVACY ->
                mutableTermsValid.update {
                    it.copy(isPrivacyCollectionValid = !it.isPrivacyCollectionValid)
                }
            CheckType.PRIVACY_POLICY ->
                mutableTermsValid.update {
                    it.copy(isPrivacyPolicyValid = !it.isPrivacyPolicyValid)
                }
            CheckType.OVER_14YEARS_OLD ->
                mutableTermsValid.update {
                    it.copy(isAgreeAgeValid = !it.isAgreeAgeValid)
                }
            CheckType.MARKETING ->
                mutableTermsValid.update {
                    it.copy(isMarketingValid = !it.isMarketingValid)
                }
        }
    }

    /**
     * Does nothing when the terms are not loaded or isEssentialValid fails, so the screen gets no
     * signal in either case.
     */
    fun onNext() = viewModelScope.launch {
        acceptTerms.value?.let { term ->
            if (termsValid.value.isEssentialValid()) {
                val validPair = Pair(term, termsValid.value.isMarketingValid)
                nextEvents.emit(validPair)
            }
        }
    }

    fun onRefuse() = viewModelScope.launch {
        refuseEvents.emit(Unit)
    }

    fun showTerms(checkType: CheckType) = viewModelScope.launch {
        val link = when (checkType) {
            CheckType.TERMS -> acceptTerms.value?.termsOfUse?.link
            CheckType.USE_PRIVACY -> acceptTerms.value?.collectionAndUseOfPrivacy?.link
            CheckType.PRIVACY_POLICY -> acceptTerms.value?.privacyPolicy?.link
            // The age check has no document, and ALL or MARKETING fall to else, so these yield no
            // link.
            CheckType.OVER_14YEARS_OLD -> null
            else -> null
        }
        // A term missing from the response or an unloaded entity gives null, and then no link
        // event is emitted.
        link?.let { linkEvents.emit(it) }
    }
}
