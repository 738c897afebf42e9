// Stand-in for the Airbridge SDK's ONE store referrer reader
// (co.ab180.airbridge.internal.market.onestore.referrer.OneStoreReferrerClient; the registry does not serve the SDK).
// ONE store's referrer service is not part of this build: there is never a referrer.
package co.ab180.airbridge.internal.market.onestore.referrer

import android.content.Context

class OneStoreReferrerClient(private val context: Context) {
    class Details(
        val pid: String?,
        val referrer: String?,
        val referrerClickTimestampSeconds: Long,
        val installBeginTimestampSeconds: Long,
    )

    fun fetchReferrer(): Details? = null
}
