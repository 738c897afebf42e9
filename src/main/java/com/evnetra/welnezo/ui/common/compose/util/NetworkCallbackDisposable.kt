/*
 * Unregisters the Wi-Fi network callback from the ConnectivityManager when the DisposableEffect
 * that registered it is disposed.
 */
package com.evnetra.welnezo.ui.common.compose.util

import android.net.ConnectivityManager
import androidx.compose.runtime.DisposableEffectResult

internal class NetworkCallbackDisposable(
    val connectivityManager: ConnectivityManager,
    val networkCallback: WifiNetworkCallback
) : DisposableEffectResult {
    override fun dispose() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
