// Stand-in for the AdPopcorn SSP SDK (com.igaworks.ssp: AdPopcornSSP, SdkInitListener, SSPErrorCode), which the
// registry does not serve.
package com.igaworks.ssp

import android.content.Context
import android.os.Handler
import android.os.Looper

object AdPopcornSSP {
    private var initialized = false

    @JvmStatic
    fun init(context: Context, listener: SdkInitListener) {
        initialized = true
        Handler(Looper.getMainLooper()).post { listener.onInitializationFinished() }
    }

    @JvmStatic
    fun isInitialized(context: Context): Boolean = initialized

    @JvmStatic
    fun destroy() {
        initialized = false
    }
}

fun interface SdkInitListener {
    fun onInitializationFinished()
}

class SSPErrorCode(val errorCode: Int, val errorMessage: String) {
    companion object {
        const val NO_AD = 5002
    }
}
