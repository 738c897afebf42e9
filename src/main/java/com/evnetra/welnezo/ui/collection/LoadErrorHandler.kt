package com.evnetra.welnezo.ui.collection

import event.Event
import app.welnezo.ending.ErrorState
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class LoadErrorHandler(
    private val viewModel: EndingCollectionViewModel
) : (Throwable) -> Unit {
    /**
     * Every load failure goes to Crashlytics first, then the view receives a Finish carrying
     * null.
     */
    override fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        viewModel._errorData.setValue(Event(ErrorState.FinishError()))
    }
}
