/*
 * Turns the onAvailable and onLosing network callbacks into lambdas with no arguments; the Network
 * and maxMsToLive values are dropped.
 */
package com.evnetra.welnezo.ui.common.compose.util

import android.net.ConnectivityManager
import android.net.Network

internal class WifiNetworkCallback(
    private val availableCallback: () -> Unit,
    private val losingCallback: () -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        availableCallback()
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        losingCallback()
    }
}
