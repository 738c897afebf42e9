/*
 * Rebuilds the Reading section from homeGenreUseCase stories, mapped to vertical read covers. It
 * replaces any earlier Reading rows and publishes the new list through mutableSectionItems. Unlike
 * the Favorite update, it sends no loading events.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem2
import mapper.addSectionWithStories
import text.ResourceText
import tracking.SectionTrackingEvent
import tracking.StoryTrackingEvent

suspend fun HomeViewModel.updateReadingStory() {
    // Skips the update until the home list has been loaded.
    if (sectionItems.value == null) return
    val newReadingStories = with(homeGenreUseCase) { invoke() }
    val result = mutableListOf<HomeSectionItem2>().apply {
        // Same title rule as the Favorite section: an adult flag or an empty genre id picks the
        // plain title.
        val title =
            if (adultFlag == true || selectedGenreId.isNullOrEmpty()) {
                ResourceText(R.string.home_screen_title_player_reading_story)
            } else {
                ResourceText(R.string.home_screen_title_read_with_nickname, selectedGenreId)
            }

        addSectionWithStories(
            title,
            HomeListSection.Reading,
            false,
            newReadingStories.map {
                with(homeSectionMapper.storyInfoUseCase) {
                    it.verticalReadCoverData(ScreenCoverConfig.HOME_MAIN_TAB_READING_SECTION)
                }
            },
            listOf(
                StoryTrackingEvent.Primary,
                StoryTrackingEvent.Secondary,
                StoryTrackingEvent.Reading,
                SectionTrackingEvent.Common,
            ),
            homeSectionMapper.adEventParamMapper
        )
    }.toList()

    val currentItems = sectionItems.value ?: emptyList()
    // Filtering by section key removes stale Reading rows; the rebuilt section is then appended at
    // the end.
    val remainingItems = currentItems.filter { it.section.key != HomeListSection.Reading.sectionId }.toMutableList()
    remainingItems.addAll(result)

    mutableSectionItems.value = toImmutableList(remainingItems).toList()
}
