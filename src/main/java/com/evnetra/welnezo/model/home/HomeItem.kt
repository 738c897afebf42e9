/*
 * Models the rows of a home list as a closed set of four variants: a story cover, a story cover
 * tied to a reading id, a direct ad banner with a ListRenderType, and an AdMob native ad slot
 * whose NativeAd is set after construction. Each variant hand-writes equals, hashCode and toString
 * over the same fields, so equal values always come with equal hashes. The two cover variants wrap
 * a MoreStoryCover, so any change in that cover's fields, counts included, also makes the wrapping
 * rows unequal. Every variant carries analyticsSectionParam.
 */
package com.evnetra.welnezo.model.home

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.DirectAd

sealed class HomeItem {
    class StoryCover(
        val storyCover: MoreStoryCover,
        val showTopDivider: Boolean,
        val analyticsSectionParam: String
    ) : HomeItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StoryCover) return false
            if (storyCover != other.storyCover) return false
            // showTopDivider takes part in equality, so the same cover shown with and without a
            // divider counts as two different rows.
            if (showTopDivider != other.showTopDivider) return false
            if (analyticsSectionParam != other.analyticsSectionParam) return false
            return true
        }

        override fun hashCode(): Int {
            var result = storyCover.hashCode()
            // A Boolean hashes as 1231 for true and 1237 for false, so the divider flag still
            // shifts the result.
            result = 31 * result + showTopDivider.hashCode()
            result = 31 * result + analyticsSectionParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "StoryCover(storyCover=$storyCover, showTopDivider=$showTopDivider, analyticsSectionParam=$analyticsSectionParam)"
        }
    }

    class ReadingStoryCover(
        val storyCover: MoreStoryCover,
        val readingId: Int,
        val showTopDivider: Boolean,
        val analyticsSectionParam: String
    ) : HomeItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReadingStoryCover) return false
            if (storyCover != other.storyCover) return false
            // readingId separates rows that hold an equal cover, so two rows for the same story
            // with different reading ids are unequal.
            if (readingId != other.readingId) return false
            if (showTopDivider != other.showTopDivider) return false
            if (analyticsSectionParam != other.analyticsSectionParam) return false
            return true
        }

        override fun hashCode(): Int {
            var result = storyCover.hashCode()
            // readingId is added as its own hash; with a cover hash of 10 and readingId 5, this
            // step gives 31 * 10 + 5 = 315.
            result = 31 * result + readingId
            result = 31 * result + showTopDivider.hashCode()
            result = 31 * result + analyticsSectionParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReadingStoryCover(storyCover=$storyCover, readingId=$readingId, showTopDivider=$showTopDivider, analyticsSectionParam=$analyticsSectionParam)"
        }
    }

    // 다이렉트 광고.
    class DirectAdBanner(
        val directAd: DirectAd,
        val adPopcornType: AdPopcornType,
        val renderType: ListRenderType,
        val analyticsSectionParam: String
    ) : HomeItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DirectAdBanner) return false
            if (directAd != other.directAd) return false
            if (adPopcornType != other.adPopcornType) return false
            // renderType is compared like the other fields, so the same ad rendered two ways gives
            // two distinct rows.
            if (renderType != other.renderType) return false
            if (analyticsSectionParam != other.analyticsSectionParam) return false
            return true
        }

        override fun hashCode(): Int {
            var result = directAd.hashCode()
            result = 31 * result + adPopcornType.hashCode()
            result = 31 * result + renderType.hashCode()
            result = 31 * result + analyticsSectionParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "DirectAdBanner(directAd=$directAd, adPopcornType=$adPopcornType, renderType=$renderType, analyticsSectionParam=$analyticsSectionParam)"
        }
    }

    class AdmobNative(
        val admobType: AdmobType,
        val analyticsSectionParam: String,
        val solriZoEventParam: SolriZoAdmobEventParam
    ) : HomeItem() {
        /**
         * Mutable and null until assigned; both equals and hashCode read it, so assigning it
         * changes this row's hash and which rows it equals.
         */
        var nativeAd: NativeAd? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdmobNative) return false
            if (nativeAd != other.nativeAd) return false
            if (admobType != other.admobType) return false
            if (analyticsSectionParam != other.analyticsSectionParam) return false
            if (solriZoEventParam != other.solriZoEventParam) return false
            return true
        }

        override fun hashCode(): Int {
            // Null maps to 0 before the admobType, analyticsSectionParam and solriZoEventParam
            // hashes are folded in.
            var result = nativeAd?.hashCode() ?: 0
            result = 31 * result + admobType.hashCode()
            result = 31 * result + analyticsSectionParam.hashCode()
            result = 31 * result + solriZoEventParam.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdmobNative(nativeAd=$nativeAd, admobType=$admobType, analyticsSectionParam=$analyticsSectionParam, solriZoEventParam=$solriZoEventParam)"
        }
    }
}
