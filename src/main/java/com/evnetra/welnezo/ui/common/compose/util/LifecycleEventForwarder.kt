/*
 * Adapts a plain lambda to LifecycleEventObserver by passing each source and event straight to
 * onEvent, so callers need no observer subclass.
 */
package com.evnetra.welnezo.ui.common.compose.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleEventForwarder(
    val onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        onEvent(source, event)
    }
}
