/*
 * Registers a Wi-Fi-only network callback while the composable is in composition and forwards
 * availability and losing events to the given lambdas. The callback is unregistered on disposal.
 */
package com.evnetra.welnezo.ui.common.compose.util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun WifiConnectState(onAvailable: () -> Unit, onLosing: () -> Unit) {
    val context = LocalContext.current

    // Keyed only on context, so onAvailable or onLosing lambdas passed later are not picked up;
    // the first ones stay registered.
    DisposableEffect(context) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

        val networkCallback = WifiNetworkCallback(
            availableCallback = onAvailable,
            losingCallback = onLosing
        )

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        connectivityManager.registerNetworkCallback(request, networkCallback)

        NetworkCallbackDisposable(connectivityManager, networkCallback)
    }
}
