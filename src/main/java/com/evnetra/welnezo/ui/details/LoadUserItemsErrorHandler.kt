/*
 * Handles a failed user-item load: a missing server item posts false to enabledSource, while any
 * other exception is only recorded in Crashlytics and leaves the enabled state unchanged.
 */
package com.evnetra.welnezo.ui.details

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException

class LoadUserItemsErrorHandler(
    private val viewModel: DetailsViewModel
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        when (exception) {
            is WelneZoException.ServerItemNotFound -> {
                viewModel.enabledSource.postValue(false)
            }
            else -> FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
