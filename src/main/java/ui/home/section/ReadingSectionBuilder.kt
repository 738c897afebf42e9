/*
 * Turns reading-story entities into home screen section items. buildSections returns an empty list
 * when there are no stories. Otherwise it returns exactly two items: a section title and a
 * horizontal row of covers mapped with storyCoverMapper, both tagged with the same reading section
 * info. The row also carries a native ad event parameter built by nativeAdFactory from Home,
 * InteractiveTab, ReadingStory and Native labels.
 */
package ui.home.section

import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.LabelValue
import solrizo.SolriZoAdmobEventParamMapper
import app.home.state.HomeSectionItem
import app.home.state.MainTabSectionInfo
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.list.SectionType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import text.ResourceText
import util.asItemList

class ReadingSectionBuilder(
    val storyCoverMapper: HomeCoverMapper,
    val directAdMapper: DirectAdMapper,
    val nativeAdFactory: SolriZoAdmobEventParamMapper
) {
    fun buildSections(
        stories: List<VerticalReadingStoryCoverEntity>,
        isSubscriber: Boolean
    ): ArrayList<HomeSectionItem> {
        val sections = ArrayList<HomeSectionItem>()
        // genreKey supplies only the GA parameter for the section info.
        val genreKey = ScreenCoverConfig.INTERACTIVE_MAIN_TAB_READING_SECTION
        // Shared by the title and the row so both report the same section parameter, play type and
        // section type.
        val readingSectionInfo = MainTabSectionInfo(
            genreKey.sectionGaParam, PlayType.Interactive, SectionType.READING
        )

        if (stories.isNotEmpty()) {
            // showMore turns on at five stories: four give false, while five or more give true.
            sections.add(
                HomeSectionItem.SectionTitle(
                    ResourceText(R.string.home_screen_title_player_reading_story),
                    showMore = stories.size >= 5,
                    mainTabSectionInfo = readingSectionInfo
                )
            )

            // One cover per story, kept in input order, each built with the INTERACTIVE screen
            // config.
            val cover = stories.map {
                storyCoverMapper.toVerticalReadingCover(
                    it,
                    ScreenCoverConfig.INTERACTIVE
                )
            }

            // showAdmobNative takes isSubscriber unchanged.
            sections.add(
                HomeSectionItem.LazyRowReadingStories(
                    stories = ArrayList(cover),
                    sizeType = CoverSizeType.Big,
                    admobType = AdmobType.NATIVE_INTERACTIVE_STORY,
                    showAdmobNative = isSubscriber,
                    mainTabSectionInfo = readingSectionInfo,
                    solriZoEventParam = nativeAdFactory.toSolriZoAdmobEventParam(
                        placementId = AdmobType.NATIVE_INTERACTIVE_STORY.adId,
                        labelValues = arrayOf<LabelValue>(
                            CategoryBase.Home.instance,
                            CategoryBase.InteractiveTab.instance,
                            CategoryBase.ReadingStory.instance,
                            LabelKind.Native.instance
                        )
                            .asItemList()
                    )
                )
            )
        }

        // Size is 0 or 2, and each call builds a new list.
        return sections
    }
}
