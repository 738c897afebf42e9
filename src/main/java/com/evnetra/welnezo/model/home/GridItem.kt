/*
 * Models the cells of a grid list as a closed set of three variants: a story cover paired with a
 * WeekdayTab, a direct ad banner, and an AdMob native ad slot whose NativeAd is attached after
 * construction. Each variant writes its own equals, hashCode and toString over the same fields, so
 * two separately built items holding equal values compare equal and hash alike. Every variant
 * carries sectionGAParam, and because the class is sealed, a when expression over GridItem must
 * handle all three subclasses.
 */
package com.evnetra.welnezo.model.home

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.DirectAd

sealed class GridItem {
    class StoryCoverGridItem(
        val story: VerticalStoryCover,
        val weekdayTab: WeekdayTab,
        val sectionGAParam: String
    ) : GridItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StoryCoverGridItem) return false
            // Checks the same three fields that hashCode mixes, which keeps equal items paired
            // with equal hashes.
            if (story != other.story) return false
            if (weekdayTab != other.weekdayTab) return false
            if (sectionGAParam != other.sectionGAParam) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds each field in with the usual multiply-by-31 step in Int arithmetic, which
            // wraps silently on overflow; for example, field hashes 2, 3 and 4 give 31 * (31 * 2 +
            // 3) + 4 = 2019.
            var result = story.hashCode()
            result = 31 * result + weekdayTab.hashCode()
            result = 31 * result + sectionGAParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "StoryCoverGridItem(story=$story, weekdayTab=$weekdayTab, sectionGAParam=$sectionGAParam)"
        }
    }

    class GridDirectAdBanner(
        val adPopcornType: AdPopcornType,
        val directAd: DirectAd,
        val sectionGAParam: String
    ) : GridItem() {
        /**
         * Fixed at 1 for every instance, so although equals and hashCode include it, it never
         * makes two banners differ.
         */
        val bannerIndex = 1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GridDirectAdBanner) return false
            if (directAd != other.directAd) return false
            if (adPopcornType != other.adPopcornType) return false
            if (bannerIndex != other.bannerIndex) return false
            if (sectionGAParam != other.sectionGAParam) return false
            return true
        }

        override fun hashCode(): Int {
            var result = directAd.hashCode()
            result = 31 * result + adPopcornType.hashCode()
            result = 31 * result + bannerIndex
            result = 31 * result + sectionGAParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "DirectAdBanner(directAd=$directAd, adPopcornType=$adPopcornType, bannerIndex=$bannerIndex, sectionGAParam=$sectionGAParam)"
        }
    }

    class AdmobStoryCoverGridItem(
        val admobType: AdmobType,
        val sectionGAParam: String,
        val solriZoEventParam: SolriZoAdmobEventParam
    ) : GridItem() {
        /**
         * Starts null and can be reassigned at any time; because equals and hashCode read it,
         * setting it changes this item's hash and its equality with items holding a different
         * NativeAd.
         */
        var nativeAd: NativeAd? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdmobStoryCoverGridItem) return false
            if (nativeAd != other.nativeAd) return false
            if (admobType != other.admobType) return false
            if (sectionGAParam != other.sectionGAParam) return false
            if (solriZoEventParam != other.solriZoEventParam) return false
            return true
        }

        override fun hashCode(): Int {
            // A null nativeAd contributes 0, so before the ad is set the hash comes only from
            // admobType, sectionGAParam and solriZoEventParam.
            var result = nativeAd?.hashCode() ?: 0
            result = 31 * result + admobType.hashCode()
            result = 31 * result + sectionGAParam.hashCode()
            result = 31 * result + solriZoEventParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdmobStoryCoverGridItem(nativeAd=$nativeAd, admobType=$admobType, sectionGAParam=$sectionGAParam, solriZoEventParam=$solriZoEventParam)"
        }
    }
}
