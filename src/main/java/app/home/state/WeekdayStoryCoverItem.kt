/*
 * Models the entries of a weekday cover list as either a story cover, with its index and
 * sectionGaParam, or an ad slot whose NativeAd is a var that starts null.
 */
package app.home.state

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.home.WeekdayVerticalStoryCover

sealed class WeekdayStoryCoverItem {
    data class StoryCover(
        val story: WeekdayVerticalStoryCover,
        val index: Int,
        val sectionGaParam: String
    ) : WeekdayStoryCoverItem()

    data class AdmobStoryCover(
        var nativeAd: NativeAd? = null,
        val admobType: AdmobType,
        val sectionGaParam: String,
        val solriZoEventParam: SolriZoAdmobEventParam
    ) : WeekdayStoryCoverItem()
}
