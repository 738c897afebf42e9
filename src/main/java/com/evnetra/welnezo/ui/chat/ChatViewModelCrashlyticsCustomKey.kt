/*
 * Function object that sends a key and value pair to Crashlytics as a custom key for later
 * reports.
 */
package com.evnetra.welnezo.ui.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object ChatViewModelCrashlyticsCustomKey : (Pair<String, String>) -> Unit {
    override fun invoke(invoke: Pair<String, String>) {
        FirebaseCrashlytics.getInstance()
            .setCustomKey(invoke.first, invoke.second)
    }
}
