/*
 * Mirrors connectivity changes into the main view model's isNetworkAvailable LiveData, posting
 * true when a network becomes available and false when one is lost.
 */
package com.evnetra.welnezo

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(private val activity: MainActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // postValue is needed because ConnectivityManager delivers these callbacks off the main
        // thread.
        activity.getViewModel().isNetworkAvailable.postValue(true)
    }

    override fun onLost(network: Network) {
        activity.getViewModel().isNetworkAvailable.postValue(false)
    }
}
