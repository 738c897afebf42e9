/*
 * Appends home-screen sections to a caller-owned ArrayList through extension functions, so the
 * order of calls sets the order of sections. Each function adds nothing when its input list is
 * empty. Otherwise it adds a SectionTitle followed by rows of story covers. One value from c_2.W
 * is built per call and handed to the title and to every item of that section. addSection and
 * addSectionWithStories can splice a native ad cover into their horizontal list, while
 * addGenreSection adds one TripleStoriesRow per inner list.
 */
package app.mapper2

import ads.AdSalesAdmobEventParamMapper
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.home.StoryCoverItem
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.home.VerticalStoryCover
import j0.c_2
import text.ResourceText
import text.TextResource

object HomeSectionListBuilder {
    fun ArrayList<HomeSectionItem2>.addSection(
        title: ResourceText,
        section: HomeListSection,
        showAd: Boolean = false,
        stories: ArrayList<VerticalReadingStoryCover>,
        quataTraElements: List<String>,
        solriZoAdmobEventParamMapper: AdSalesAdmobEventParamMapper,
    ) {
        val insertTime = false
        // This value is built before the emptiness check, so it is created even when nothing gets
        // added.
        val event = c_2.W(section, insertTime, null)
        // An empty stories list leaves the receiver untouched, with no title and no list row.
        if (stories.isNotEmpty()) {
            add(
                HomeSectionItem2.SectionTitle(
                    title = title,
                    genreInfo = null,
                    showMore = true,
                    section = section,
                    homeEvent = event
                )
            )
            // Covers keep the order of stories. The result is made mutable so that an ad can be
            // inserted.
            val storyCovers: MutableList<StoryCoverItem> = stories.map { cover ->
                StoryCoverItem.ReadingStoryCover(cover, event)
            }.toMutableList()

            // 두 개 이상이면 세 번째 자리에 광고를 넣는다
            if (stories.size >= 2 && showAd) {
                val admobType = AdmobType.NATIVE_HOME_MAIN_STORY
                val adEventParam =
                    solriZoAdmobEventParamMapper.toAdEventParam(placeId = admobType.adId, location = quataTraElements)
                // Index 2 exists because size is at least 2, so add cannot throw. [A, B] becomes
                // [A, B, ad], and [A, B, C, D] becomes [A, B, ad, C, D].
                storyCovers.add(
                    2, StoryCoverItem.SmallAdmobStoryCover(
                        admobType = admobType,
                        homeEvent = event,
                        adEventParam = adEventParam
                    )
                )
            }
            // toList copies the covers into a read-only list, so later changes to storyCovers do
            // not reach the section.
            add(
                HomeSectionItem2.HorizontalListStories(
                    stories = storyCovers.toList(),
                    section = section,
                    homeEvent = event
                )
            )
        }
    }

    fun ArrayList<HomeSectionItem2>.addSectionWithStories(
        title: ResourceText,
        section: HomeListSection,
        showAd: Boolean = false,
        stories: ArrayList<VerticalStoryCover>,
        small: Boolean = false,
        quataTraElements: List<String>,
        solriZoAdmobEventParamMapper: AdSalesAdmobEventParamMapper,
    ) {
        val insertTime = false
        if (stories.isNotEmpty()) {
            val event = c_2.W(section, insertTime, null)
            add(
                HomeSectionItem2.SectionTitle(
                    title = title,
                    genreInfo = null,
                    showMore = true,
                    section = section,
                    homeEvent = event
                )
            )
            // small picks SmallStoryCover or BigStoryCover for every item, and the ad inserted
            // below follows the same choice.
            val storyCovers: MutableList<StoryCoverItem> = stories.map { cover ->
                if (small) {
                    StoryCoverItem.SmallStoryCover(cover, event)
                } else {
                    StoryCoverItem.BigStoryCover(cover, event)
                }
            }.toMutableList()
            // Same rule as addSection: it needs at least two stories and showAd, and puts the ad
            // at index 2, so with two stories the ad comes last.
            if (stories.size >= 2 && showAd) {
                if (small) {
                    val admobType = AdmobType.NATIVE_HOME_MAIN_STORY
                    val adEventParam =
                        solriZoAdmobEventParamMapper.toAdEventParam(placeId = admobType.adId, location = quataTraElements)
                    storyCovers.add(
                        2, StoryCoverItem.SmallAdmobStoryCover(
                            admobType = admobType,
                            homeEvent = event,
                            adEventParam = adEventParam
                        )
                    )
                } else {
                    val admobType = AdmobType.NATIVE_HOME_MAIN_STORY
                    val adEventParam =
                        solriZoAdmobEventParamMapper.toAdEventParam(placeId = admobType.adId, location = quataTraElements)
                    storyCovers.add(
                        2, StoryCoverItem.BigAdmobStoryCover(
                            admobType = admobType,
                            homeEvent = event,
                            adEventParam = adEventParam
                        )
                    )
                }
            }

            add(
                HomeSectionItem2.HorizontalListStories(
                    stories = storyCovers.toList(),
                    section = section,
                    homeEvent = event
                )
            )
        }
    }

    fun ArrayList<HomeSectionItem2>.addGenreSection(
        title: TextResource,
        genre: GenreInfo? = null,
        section: HomeListSection,
        originalStories: ArrayList<List<StoryCoverItem>>,
        admobType: AdmobType = AdmobType.NATIVE_HOME_MAIN_STORY,
        quataTraElements: List<String>,
        solriZoAdmobEventParamMapper: AdSalesAdmobEventParamMapper,
    ) {
        val insertTime = false
        if (originalStories.isNotEmpty()) {
            // The genre's gaArgument goes into the value, and a null genre passes null.
            val event = c_2.W(
                section,
                insertTime,
                genre?.gaArgument
            )

            add(
                HomeSectionItem2.SectionTitle(
                    title = title,
                    genreInfo = genre,
                    showMore = true,
                    section = section,
                    homeEvent = event
                )
            )
            // Each inner list becomes one row whose itemIndex is its position in originalStories,
            // so three lists give rows 0, 1 and 2. Inner lists are passed as they are, and an
            // empty one still yields a row.
            val storyCovers: List<HomeSectionItem2.TripleStoriesRow> =
                originalStories.mapIndexed { index: Int, storyCovers: List<StoryCoverItem> ->
                    HomeSectionItem2.TripleStoriesRow(
                        storyCovers = storyCovers,
                        itemIndex = index,
                        section = section,
                        homeEvent = event
                    )
                }
            addAll(storyCovers)
        }
    }
}
