/*
 * Web view screen state built on the shared base view model: a menu visibility flag plus
 * fire-and-forget streams for reload, toast, navigation and back-press events. The base gets a
 * freshly created, empty SavedStateHandle, and the SecurePreferenceService goes in as the second
 * argument.
 */
package com.evnetra.welnezo.webview

import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WebViewViewModel(
    userFlowUseCaseImpl: UserFlowUseCaseImpl,
    savedStateHandle: SecurePreferenceService,
) : BaseWebViewViewModel(userFlowUseCaseImpl, savedStateHandle, SavedStateHandle()) {

    val isMenuVisible = MutableStateFlow(false)
    val menuVisible get() = isMenuVisible

    /**
     * This flow has no replay and one buffer slot with DROP_OLDEST, and the toast, navigation and
     * back-press flows use the same setup. As a result, tryEmit never fails, collectors that
     * subscribe late miss earlier events, and when emits outpace the collector only the newest
     * pending value survives.
     */
    val reloadEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val reloadEventsFlow get() = reloadEvents

    val toastEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val toastEventsFlow get() = toastEvents

    val navigationEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val navigationEventsFlow get() = navigationEvents

    /**
     * System back presses, handed to the web view, which goes back a page or finishes.
     */
    val backPressedEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun toggleMenu() {
        viewModelScope.launch {
            // menuVisible returns this same flow, so this line negates the current value.
            isMenuVisible.value = !menuVisible.value
        }
    }

}
