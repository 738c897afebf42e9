package com.evnetra.welnezo.ui.common.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle 이벤트를 Composable에서 간편하게 구독
 *
 * @param owner 라이프사이클 소유자 (기본값: LocalLifecycleOwner)
 * @param onEvent 라이프사이클 이벤트 콜백
 */
@Composable
fun LifecycleObserver(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Keyed on owner, so a new owner removes the old observer first; a changed onEvent alone does
    // not re-register.
    DisposableEffect(owner) {
        val observer = LifecycleEventForwarder(onEvent)

        owner.lifecycle.addObserver(observer)

        LifecycleObserverDisposable(owner, observer)
    }
}
