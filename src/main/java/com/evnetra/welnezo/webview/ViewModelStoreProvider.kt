/*
 * Returns a callback that reads the activity's view model store each time it is invoked.
 */
package com.evnetra.welnezo.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun rememberStoreProvider(
    activity: ComponentActivity,
): () -> ViewModelStore =
    object : () -> ViewModelStore {
        override fun invoke(): ViewModelStore =
            activity.viewModelStore
    }
