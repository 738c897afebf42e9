/*
 * Holds the terms a user must accept again, sends that acceptance through the use case and reports
 * the outcome to the screen as one-shot events. setNeedAcceptTerms has to run first, because
 * doReAgreement, showTermsOfPrivacy and showTermsOfUse read the stored terms and do nothing while
 * they are null. The loading indicator uses the inherited loadingEvents, and link requests go out
 * through linkEvents.
 */
package com.evnetra.welnezo.ui.terms

import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.usecase.entities.NeedAcceptTermsEntity
import com.evnetra.welnezo.usecase.impl.terms.AcceptTermsUseCaseImpl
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
import kotlinx.coroutines.launch
import com.evnetra.welnezo.usecase.AcceptTermsUseCase

class ReAgreementTermsViewModel(
    private val useCase: AcceptTermsUseCaseImpl,
) : BaseViewModel() {

    /**
     * Null until setNeedAcceptTerms is called, and each action below reads its current value when
     * it runs.
     */
    private val _needAcceptTermsState: MutableStateFlow<NeedAcceptTermsEntity?> = MutableStateFlow(null)
    val needAcceptTermsState: StateFlow<NeedAcceptTermsEntity?> = _needAcceptTermsState

    /**
     * These shared flows have no replay, so an event emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val _reAgreementDoneEvents = MutableSharedFlow<Unit>()
    val reAgreementDoneEvents = _reAgreementDoneEvents.asSharedFlow()

    private val _refuseEvents = MutableSharedFlow<Unit>()
    val refuseEvents = _refuseEvents.asSharedFlow()

    private val _linkEvents = MutableSharedFlow<String?>()
    val linkEvents = _linkEvents.asSharedFlow()

    private val _errorEvents = MutableSharedFlow<ErrorState>()
    val errorEvents = _errorEvents.asSharedFlow()

    fun setNeedAcceptTerms(newTermsInfo: NeedAcceptTermsEntity) {
        _needAcceptTermsState.value = newTermsInfo
    }

    fun doReAgreement() = viewModelScope.launch {
        val needAcceptTerms = needAcceptTermsState.value ?: return@launch

        // The two optional ids are passed as null when that terms item is absent.
        val params = AcceptTermsUseCase.TosAgreementParam(
            tosMandatoryId = needAcceptTerms.termsOfUse.termsId,
            tosOptionalId = needAcceptTerms.collectionAndUseOfPrivacy?.termsId,
            privacyMandatoryId = needAcceptTerms.privacyPolicy?.termsId,
        )
        // onCompletion runs after both success and failure, so loading is cleared either way.
        useCase(params)
            .onStart { loadingEvents.value = Event2(true) }
            .onCompletion { loadingEvents.value = Event2(false) }
            .catch { e ->
                FirebaseCrashlytics.getInstance().recordException(e)

                // catch consumes the failure, so the done event below is not emitted and the error
                // goes out with a null argument.
                _errorEvents.emit(ErrorState.NormalError(null))
            }
            .collectLatest { _reAgreementDoneEvents.emit(Unit) }
    }

    // 동의 거부
    fun onRefuse() = viewModelScope.launch {
        // Only signals the screen and leaves the stored terms unchanged.
        _refuseEvents.emit(Unit)
    }

    // The collection-and-use terms link takes precedence over the privacy policy link
    fun showTermsOfPrivacy() = viewModelScope.launch {
        needAcceptTermsState.value?.let { needAcceptTerms ->
            when {
                needAcceptTerms.collectionAndUseOfPrivacy?.link != null -> {
                    _linkEvents.emit(needAcceptTerms.collectionAndUseOfPrivacy!!.link)
                }

                // When neither item has a link, no event is emitted.
                needAcceptTerms.privacyPolicy?.link != null -> {
                    _linkEvents.emit(needAcceptTerms.privacyPolicy!!.link)
                }
            }
        }
    }

    fun showTermsOfUse() = viewModelScope.launch {
        needAcceptTermsState.value?.let { needAcceptTerms ->
            needAcceptTerms.termsOfUse?.let { termsOfUse ->
                _linkEvents.emit(termsOfUse.link)
            }
        }
    }
}
