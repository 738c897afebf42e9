package com.evnetra.welnezo.ui.property

import app.welnezo.ending.ErrorState
import event.Event

class LoadErrorHandler(private val model: InstantTestPropertyValueViewModel) : Function1<Throwable, Unit> {
    /**
     * Every failure becomes a Normal with the default message, so the dialog stays open.
     */
    override fun invoke(throwable: Throwable) {
        model.errorState.value = Event(ErrorState.NormalError())
    }
}
