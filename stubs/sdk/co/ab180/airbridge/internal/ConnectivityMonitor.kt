// Stand-in for the Airbridge SDK's co.ab180.airbridge.internal.ConnectivityMonitor (the registry does not serve the
// SDK): asks its callback to flush the event queue whenever a network becomes available.
package co.ab180.airbridge.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

internal class ConnectivityMonitor(context: Context, private val callback: Callback) {
    init {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                callback.scheduleFlush()
            }
        })
    }

    interface Callback {
        fun scheduleFlush()
    }
}
