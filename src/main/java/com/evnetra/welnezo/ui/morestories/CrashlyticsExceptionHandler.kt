/*
 * Records uncaught coroutine exceptions with Firebase Crashlytics and does nothing else.
 * Coroutines look the handler up under CoroutineExceptionHandler.Key, so only an instance built
 * with that key is consulted.
 */
package com.evnetra.welnezo.ui.morestories

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashlyticsExceptionHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Report the exception to Firebase Crashlytics
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

}
