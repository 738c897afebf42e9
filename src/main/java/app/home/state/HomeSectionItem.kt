/*
 * Defines every kind of row the home section list can show as one sealed type, so a when over it
 * can be exhaustive. Each variant passes a non-null MainTabSectionInfo to the nullable base
 * property. Ad-capable rows pair their covers with an optional NativeAd, an AdmobType and a
 * SolriZoAdmobEventParam, and the ad stays null until it is given at construction or assigned
 * later.
 */
package app.home.state

import solrizo.SolriZoAdmobEventParam
import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.GenerationStoryCover
import com.evnetra.welnezo.model.home.RankingStoryCover
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.home.VerticalStoryCover
import text.LiteralText
import text.TextResource

// 홈 섹션 목록에 표시되는 항목들
sealed class HomeSectionItem(open val mainTabSectionInfo: MainTabSectionInfo?) {

    data class RollingBanner(
        val stories: List<BannerCover>,
        override val mainTabSectionInfo: MainTabSectionInfo
    ) : HomeSectionItem(mainTabSectionInfo)

    /**
     * Defaults leave only mainTabSectionInfo required: an empty literal title, no subtitle or
     * genre, and showMore set to true.
     */
    data class SectionTitle(
        val title: TextResource = LiteralText(""),
        val subtitle: TextResource? = null,
        val genreId: String? = null,
        val showMore: Boolean = true,
        override val mainTabSectionInfo: MainTabSectionInfo
    ) : HomeSectionItem(mainTabSectionInfo)

    /**
     * index and showBottomDivider are stored as passed, so the code that builds the list decides
     * both.
     */
    data class Ranking(
        val rankingStory: RankingStoryCover,
        val showBottomDivider: Boolean,
        val index: Int,
        override val mainTabSectionInfo: MainTabSectionInfo
    ) : HomeSectionItem(mainTabSectionInfo)

    data class LazyRowReadingStories(
        val stories: List<VerticalReadingStoryCover>,
        val sizeType: CoverSizeType,
        val nativeAd: NativeAd?,
        val admobType: AdmobType,
        val nativeAdIndex: Int,
        val showAdmobNative: Boolean,
        override val mainTabSectionInfo: MainTabSectionInfo,
        val solriZoEventParam: SolriZoAdmobEventParam,
    ) : HomeSectionItem(mainTabSectionInfo) {
        /**
         * Builds a row before any ad exists: nativeAd is fixed to null and nativeAdIndex to 1.
         */
        constructor(
            stories: ArrayList<VerticalReadingStoryCover>,
            sizeType: CoverSizeType,
            admobType: AdmobType,
            showAdmobNative: Boolean,
            mainTabSectionInfo: MainTabSectionInfo,
            solriZoEventParam: SolriZoAdmobEventParam,
        ) : this(
            stories = stories,
            sizeType = sizeType,
            nativeAd = null,
            admobType = admobType,
            nativeAdIndex = 1,
            showAdmobNative = showAdmobNative,
            mainTabSectionInfo = mainTabSectionInfo,
            solriZoEventParam = solriZoEventParam,
        )
    }

    /**
     * Unlike the reading-story row, nativeAd is a var, so an ad can be set on an existing item;
     * since it is a constructor property, assigning it also changes equals and hashCode.
     */
    data class LazyRowStories(
        val stories: List<VerticalStoryCover>,
        val sizeType: CoverSizeType,
        var nativeAd: NativeAd? = null,
        val admobType: AdmobType,
        val nativeAdIndex: Int = 1,
        val showAdmobNative: Boolean,
        override val mainTabSectionInfo: MainTabSectionInfo,
        val solriZoEventParam: SolriZoAdmobEventParam,
    ) : HomeSectionItem(mainTabSectionInfo)

    /**
     * Has no content beyond its section info.
     */
    data class Random(override val mainTabSectionInfo: MainTabSectionInfo) : HomeSectionItem(mainTabSectionInfo)

    /**
     * Covers come as a list of inner lists, one inner list per group.
     */
    data class GenerationStories(
        val tripleStories: List<List<GenerationStoryCover>>,
        override val mainTabSectionInfo: MainTabSectionInfo
    ) : HomeSectionItem(mainTabSectionInfo)

    /**
     * Wraps one DirectAd as its own row.
     */
    data class DirectAdBanner(
        val directAd: DirectAd,
        override val mainTabSectionInfo: MainTabSectionInfo
    ) : HomeSectionItem(mainTabSectionInfo)

    data class TripleStoriesRow(
        val tripleStories: List<VerticalStoryCover>,
        override val mainTabSectionInfo: MainTabSectionInfo
    ) : HomeSectionItem(mainTabSectionInfo)

    /**
     * Ad-capable form of TripleStoriesRow, with the same var nativeAd that starts null.
     */
    data class TripleStoriesWithAdmobNativeRow(
        val tripleStories: List<VerticalStoryCover>,
        var nativeAd: NativeAd? = null,
        val admobType: AdmobType,
        override val mainTabSectionInfo: MainTabSectionInfo,
        val solriZoEventParam: SolriZoAdmobEventParam,
    ) : HomeSectionItem(mainTabSectionInfo)
}
