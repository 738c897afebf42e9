/*
 * Submits a ticket code through a single-result use case and exposes one-shot LiveData events for
 * the screen. enterTicketCode runs the request on the secondary scheduler and delivers the result
 * on the primary one. It hands the result to handler objects built with this view model and the
 * entered code. Every subscription is held in disposables until onDestroyView clears them.
 */
package com.evnetra.welnezo.ui.bonusticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import base.Cleanable
import com.evnetra.welnezo.usecase.impl.SingleUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import event.Event2
import text.TextResource
import app.request2.InviteCodeRequests
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class BonusTicketViewModel(
    val schedulerProvider: FlowSource,
    useCase: SingleUseCaseImpl
) : ViewModel(), Cleanable {
    val useCase: SingleUseCaseImpl = useCase

    val disposables = CompositeDisposable()

    val toastLiveData = MutableLiveData<Event2<TextResource>>()
    val toast: LiveData<Event2<TextResource>> = toastLiveData

    val ticketCodeLiveData = MutableLiveData<Event2<Pair<String, Int>>>()
    val ticketCode: LiveData<Event2<Pair<String, Int>>> = ticketCodeLiveData


    val codeErrorLiveData = MutableLiveData<Event2<Triple<Int, TextResource, String>>>()
    val codeError: LiveData<Event2<Triple<Int, TextResource, String>>> = codeErrorLiveData

    /**
     * Each call starts a new request without cancelling any earlier one, so repeated submissions
     * can all be in flight at once.
     */
    fun enterTicketCode(code: String) {
        useCase.fetchChannel(InviteCodeRequests.Param(code))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = BonusTicketCodeErrorHandler(this, code),
                onSuccess = BonusTicketCodeSuccessHandler(this, code)
            ).addTo(disposables)
    }

    /**
     * clear() disposes pending requests but keeps the container usable, so enterTicketCode still
     * works after the view is recreated.
     */
    override fun onDestroyView() {
        disposables.clear()
    }
}
