/*
 * Function object that adds a message to the Crashlytics log sent with reports.
 */
package com.evnetra.welnezo.ui.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object ChatViewModelCrashlyticsString : (String) -> Unit {
    override fun invoke(invoke: String) {
        FirebaseCrashlytics.getInstance().log(invoke)
    }
}
