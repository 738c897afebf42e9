/*
 * Defers reading the activity's default view model factory until invoked, so each call returns
 * whatever the activity exposes then.
 */
package com.evnetra.welnezo.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun rememberDefaultProvider(
    activity: ComponentActivity,
): () -> ViewModelProvider.Factory =
    object : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory =
            activity.defaultViewModelProviderFactory
    }
