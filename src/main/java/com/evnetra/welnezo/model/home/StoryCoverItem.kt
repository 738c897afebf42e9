/*
 * Lists the kinds of item a home story list can hold: big, small and reading covers, plus big and
 * small AdMob ad slots. Each variant carries an analytics section string, and the ad variants also
 * carry an ad type and an event parameter.
 */
package com.evnetra.welnezo.model.home

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdmobType

sealed class StoryCoverItem {
    data class BigStoryCover(
        val storyCover: VerticalStoryCover,
        val analyticsSectionParam : String
    ) : StoryCoverItem()

    data class SmallStoryCover(
        val storyCover: VerticalStoryCover,
        val analyticsSectionParam : String
    ) : StoryCoverItem()

    data class ReadingStoryCover(
        val readingStory: VerticalReadingStoryCover,
        val analyticsSectionParam: String
    ) : StoryCoverItem()

    /**
     * nativeAd is a var starting at null; because it sits in the primary constructor, setting it
     * changes this item's equals and hashCode.
     */
    data class BigAdmobStoryCover(
        var nativeAd: NativeAd? = null,
        val admobType: AdmobType,
        val analyticsSectionParam: String,
        val solriZoEventParam: SolriZoAdmobEventParam,
    ) : StoryCoverItem()

    /**
     * Same mutable nativeAd as BigAdmobStoryCover; only the AdMob items carry solriZoEventParam.
     */
    data class SmallAdmobStoryCover(
        var nativeAd: NativeAd? = null,
        val admobType: AdmobType,
        val analyticsSectionParam: String,
        val solriZoEventParam: SolriZoAdmobEventParam
    ) : StoryCoverItem()
}
