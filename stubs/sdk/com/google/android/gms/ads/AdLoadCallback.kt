// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback), which the registry does not serve.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

/** The one answer every load gets here: no ad was filled. Delivered on the main thread, as the SDK does. */
internal fun noFill(deliver: (LoadAdError) -> Unit) {
    val error = LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN, null)
    Handler(Looper.getMainLooper()).post { deliver(error) }
}

internal const val ERROR_CODE_NO_FILL = 3
internal const val ERROR_DOMAIN = "com.google.android.gms.ads"
