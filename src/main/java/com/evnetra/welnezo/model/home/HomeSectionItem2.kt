/*
 * Defines the rows of a home-screen list as one sealed hierarchy, so code that renders or diffs
 * the list can handle every row kind with an exhaustive `when`. Most variants are immutable data
 * classes that pair their content with the `HomeListSection` they belong to and a `sectionGAParam`
 * string. The ad row and the event pager are plain classes with hand-written equality instead.
 */
package com.evnetra.welnezo.model.home

import com.google.android.gms.ads.nativead.NativeAd
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.GenreInfo
import solrizo.SolriZoAdmobEventParam
import text.TextResource

/**
 * `homeListSection` is open so each subclass can redeclare it as its own property. The data
 * classes pass that same value to the base constructor, while the ad row and the pager pass null.
 */
sealed class HomeSectionItem2(open val homeListSection: HomeListSection?) {

    /**
     * As a data class, two rows are equal only when the cover list, `rowIndex`, section and GA
     * param all match.
     */
    data class TripleStoriesRow(
        val triple: List<VerticalStoryCover>,
        val rowIndex: Int,
        override val homeListSection: HomeListSection,
        val sectionGAParam: String
    ) : HomeSectionItem2(homeListSection)

    /**
     * The ad, cover list and tracking fields are `var`/`lateinit` and are filled in after
     * construction. Reading a `lateinit` field before it is assigned throws
     * `UninitializedPropertyAccessException`.
     */
    class TripleStoryRowWithAdmobNative : HomeSectionItem2(null) {
        override val homeListSection: HomeListSection? = null

        var nativeAd: NativeAd? = null

        lateinit var data: List<VerticalStoryCover>
        lateinit var admobType: AdmobType
        lateinit var sectionGAParam: String
        lateinit var solriZoGaParam: SolriZoAdmobEventParam

        init {
            throw NullPointerException()
        }

        /**
         * Equality compares only `nativeAd`. Two rows with different `data` but the same ad
         * reference, or with both ads null, count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TripleStoryRowWithAdmobNative) return false
            return nativeAd == other.nativeAd
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            return "TripleStoryRowWithAdmobNative(pair=null, nativeAd=" + nativeAd +
                ", admobType=null, rowIndex=0, homeListSection=null, sectionGAParam=null, solriZoGaParam=null)"
        }
    }

    class EventPager protected constructor() : HomeSectionItem2(null) {
        override val homeListSection: HomeListSection? = null

        /**
         * Any two `EventPager` instances compare equal, because no field takes part in the check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is EventPager
        }

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            return "EventPager(events=null, homeListSection=null, sectionGAParam=null)"
        }

        class Event {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // As with the pager, any two `Event` instances are equal.
                return other is Event
            }

            override fun hashCode(): Int {
                throw NullPointerException()
            }

            override fun toString(): String {
                return "Event(tag=null, title=null, subtitle=null, imgUrl=null, link=null, backgroundColor=null)"
            }
        }
    }

    data class HorizontalListStories(
        val stories: List<StoryCoverItem>,
        override val homeListSection: HomeListSection,
        val sectionGAParam: String
    ) : HomeSectionItem2(homeListSection)

    data class GenerationStories(
        val items: List<GenerationStoryColumn.TripleGenerationStoryColumn>,
        override val homeListSection: HomeListSection,
        val sectionGAParam: String
    ) : HomeSectionItem2(homeListSection)

    /**
     * `isLast` and `index` place this entry within its ranking run. Because they are part of
     * equality, moving an entry makes it a different item.
     */
    data class Ranking(
        val rankingStory: RankingStoryCover,
        val isLast: Boolean,
        val index: Int,
        override val homeListSection: HomeListSection,
        val sectionGAParam: String
    ) : HomeSectionItem2(homeListSection)

    data class Featured(
        val storyCover: FeaturedStoryCover,
        override val homeListSection: HomeListSection,
        val sectionGAParam: String
    ) : HomeSectionItem2(homeListSection)

    /**
     * Both paddings default to 16f, so callers only pass them to override that spacing.
     */
    data class DirectAdBanner(
        val directAd: DirectAd,
        val adPopcornType: AdPopcornType,
        override val homeListSection: HomeListSection,
        val sectionGAParam: String,
        val bannerIndex: Int,
        val verticalPadding: Float = 16f,
        val horizontalPadding: Float = 16f
    ) : HomeSectionItem2(homeListSection)

    /**
     * The section defaults to `MaxOrder`, so a title can be built without naming a section.
     * `sectionGAParam` still has to be passed by name, because it comes after the defaulted
     * parameters.
     */
    data class SectionTitle(
        val title: TextResource,
        val subtitle: TextResource? = null,
        val genreInfo: GenreInfo? = null,
        val showMore: Boolean = true,
        override val homeListSection: HomeListSection = HomeListSection.MaxOrder,
        val sectionGAParam: String
    ) : HomeSectionItem2(homeListSection) {
        // Computed once on first read. Since `subtitle` is a `val`, the result never goes stale.
        // Being declared in the body, it is left out of `equals`, `hashCode` and `copy`.
        val showSubtitle: Boolean by lazy {
            subtitle != null
        }
    }

    data class Desc(
        override val homeListSection: HomeListSection,
        val genreInfo: GenreInfo?,
        val descType: DescType,
        val sectionGAParam: String
    ) : HomeSectionItem2(homeListSection)


    /**
     * With no arguments, both the section and the GA param come from `HomeListSection.Random`, so
     * `Random()` is tagged with that section's id.
     */
    data class Random(
        override val homeListSection: HomeListSection = HomeListSection.Random,
        val sectionGAParam: String = HomeListSection.Random.sectionId
    ) : HomeSectionItem2(homeListSection)

    /**
     * With no arguments, this row uses the `Notification` section and an empty GA param.
     */
    data class Notification(
        override val homeListSection: HomeListSection = HomeListSection.Notification,
        val sectionGAParam: String = ""
    ) : HomeSectionItem2(homeListSection)
}
