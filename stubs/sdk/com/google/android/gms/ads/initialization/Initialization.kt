// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization: InitializationStatus,
// OnInitializationCompleteListener, AdapterStatus), which the registry does not serve.
package com.google.android.gms.ads.initialization

fun interface InitializationStatus {
    fun getAdapterStatusMap(): Map<String, AdapterStatus>
}

interface AdapterStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
