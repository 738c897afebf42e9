/*
 * Rebuilds the Generation recommendation section from homeSortUseCase covers. It removes existing
 * Generation rows. If any covers came back, it appends a title row and a row of square covers that
 * share one section key. It then publishes the list.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem2
import sectionkey.createSectionKey
import text.ResourceText

suspend fun HomeViewModel.updateUserGenerationStories() {
    // There is no early return on a null list: it is treated as empty, so this can publish a list
    // holding only Generation rows.
    val sectionItems2 = sectionItems.value ?: emptyList()

    val remainedSectionItems = sectionItems2
        .filter { it.section.key != HomeListSection.Generation.sectionId }
        .toMutableList()

    val storyCovers = with(homeSortUseCase) { loadGenerationCovers() }

    // With no covers the section is simply removed, so an empty result hides it instead of showing
    // a bare title.
    if (storyCovers.isNotEmpty()) {
        val section = HomeListSection.Generation
        // The title row and the cover row both use this key, which ties them into one section.
        val squareSectionKey = createSectionKey(section, false, null)

        val title =
            if (adultFlag == true || selectedGenreId.isNullOrEmpty()) {
                ResourceText(R.string.home_screen_title_recommend)
            } else {
                ResourceText(R.string.home_screen_title_recommend_with_nickname, selectedGenreId)
            }
        // 추천 섹션 타이틀
        remainedSectionItems += HomeSectionItem2.SectionTitle(
            title = title,
            section = section,
            sectionKey = squareSectionKey,
            showMoreButton = true,
        )

        val squareCovers = squareCoverMapper.toCoverSections(
            sectionKey = squareSectionKey,
            items =
            storyCovers.map {
                squareCoverMapper.toSquareCover(it)
            },
        )
        remainedSectionItems += HomeSectionItem2.GenerationStories(
            squareCovers,
            HomeListSection.Generation,
            squareSectionKey
        )
    }

    mutableSectionItems.value = toImmutableList(remainedSectionItems).toList()
}
