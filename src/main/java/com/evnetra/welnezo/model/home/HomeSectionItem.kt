/*
 * Defines the closed set of item kinds a home section list can hold: a title row, a story cover, a
 * direct ad banner, a description and an AdMob native ad slot. Because the class is sealed, a when
 * over these items can be exhaustive. Every kind except SectionTitle carries a sectionGAParam
 * string for its section.
 */
package com.evnetra.welnezo.model.home

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.DirectAd

sealed class HomeSectionItem {
    // Holds no values of its own; instances are equal by type and hashing is unsupported.
    class SectionTitle : HomeSectionItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SectionTitle
        }

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String =
            "SectionTitle(title=null, subtitle=null, genreInfo=null, showMore=false, sectionGAParam=null)"
    }

    data class StoryCover(
        val story: VerticalStoryCover,
        val sectionGAParam: String,
    ) : HomeSectionItem()

    /**
     * bannerIndex is 1 whenever the caller does not set it.
     */
    data class DirectAdBanner(
        val directAd: DirectAd,
        val adPopcornType: AdPopcornType,
        val sectionGAParam: String,
        val bannerIndex: Int = 1,
    ) : HomeSectionItem()

    data class Desc(
        val descType: DescType = DescType.Random,
        val sectionGAParam: String,
    ) : HomeSectionItem()

    /**
     * nativeAd is the only mutable field and defaults to null, so the item can be created without
     * an ad and given one later. Since it is a data class property, assigning it also changes the
     * results of equals and hashCode.
     */
    data class AdmobStoryCover(
        var nativeAd: NativeAd? = null,
        val admobType: AdmobType,
        val sectionGAParam: String,
        val gaParam: SolriZoAdmobEventParam,
    ) : HomeSectionItem()
}
