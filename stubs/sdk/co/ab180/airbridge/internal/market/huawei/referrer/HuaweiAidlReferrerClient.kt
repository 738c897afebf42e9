// Stand-in for the Airbridge SDK's Huawei AppGallery referrer reader
// (co.ab180.airbridge.internal.market.huawei.referrer.HuaweiAidlReferrerClient; the registry does not serve the SDK).
// AppGallery's referrer service is not part of this build: there is never a referrer.
package co.ab180.airbridge.internal.market.huawei.referrer

import android.content.Context

class HuaweiAidlReferrerClient(private val context: Context) {
    class Details(val installReferrer: String?, val referrerClickTimeMs: Long?, val installBeginTimeMs: Long?)

    fun fetchReferrer(): Details? = null
}
