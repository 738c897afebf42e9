/*
 * Supplies view model creation extras lazily: each call uses the given producer when present, else
 * the activity's default creation extras.
 */
package com.evnetra.welnezo.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal fun rememberExtrasProvider(
    activity: ComponentActivity,
    extrasProducer: (() -> CreationExtras)?,
): () -> CreationExtras =
    object : () -> CreationExtras {
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
