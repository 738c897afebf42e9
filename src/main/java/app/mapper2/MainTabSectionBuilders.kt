package app.mapper2

import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.home.StoryCoverItem
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.home.VerticalStoryCover
import quatatra.LabelValue
import solrizo.SolriZoAdmobEventParamMapper
import text.TextResource

/**
 * The main tab's section rows: a title row, then the section's covers. An empty section adds
 * nothing. adLabels and adParamMapper describe the native-ad slot of a section; the main tab asks
 * for none.
 */
fun MutableList<HomeSectionItem2>.addSectionWithStories(
    title: TextResource,
    section: HomeListSection,
    items: List<VerticalStoryCover>,
    isHalfSize: Boolean,
    isMaxThree: Boolean,
    adLabels: List<LabelValue>,
    adParamMapper: SolriZoAdmobEventParamMapper,
) {
    if (items.isEmpty()) return
    add(HomeSectionItem2.SectionTitle(title = title, homeListSection = section, sectionGAParam = section.sectionId))
    // isMaxThree keeps the first three covers; isHalfSize shows small covers.
    val covers = (if (isMaxThree) items.take(3) else items).map {
        if (isHalfSize) StoryCoverItem.SmallStoryCover(it, section.sectionId) else StoryCoverItem.BigStoryCover(it, section.sectionId)
    }
    add(HomeSectionItem2.HorizontalListStories(covers, section, section.sectionId))
}

/** The reading section: a title row, then the reading covers. */
fun MutableList<HomeSectionItem2>.addSection(
    title: TextResource,
    section: HomeListSection,
    items: List<VerticalReadingStoryCover>,
    adParamMapper: SolriZoAdmobEventParamMapper,
    adLabels: List<LabelValue>,
) {
    if (items.isEmpty()) return
    add(HomeSectionItem2.SectionTitle(title = title, homeListSection = section, sectionGAParam = section.sectionId))
    add(HomeSectionItem2.HorizontalListStories(items.map { StoryCoverItem.ReadingStoryCover(it, section.sectionId) }, section, section.sectionId))
}

/**
 * A genre-like section: a title row carrying the genre, then rows of three covers. A genre's GA
 * parameter fills the section's %s.
 */
fun MutableList<HomeSectionItem2>.addGenreSection(
    title: TextResource,
    genre: GenreInfo?,
    section: HomeListSection,
    items: List<VerticalStoryCover>,
    admobType: AdmobType = AdmobType.NATIVE_HOME_MAIN_STORY,
    adParamMapper: SolriZoAdmobEventParamMapper,
    adLabels: List<LabelValue>,
) {
    if (items.isEmpty()) return
    val gaParam = genre?.let { section.sectionId.replace("%s", it.gaArgument) } ?: section.sectionId
    add(HomeSectionItem2.SectionTitle(title = title, genreInfo = genre, homeListSection = section, sectionGAParam = gaParam))
    items.chunked(3).forEachIndexed { index, triple ->
        add(HomeSectionItem2.TripleStoriesRow(triple, index, section, gaParam))
    }
}
