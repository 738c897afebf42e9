/*
 * Replaces the Favorite section of the home list with freshly loaded favorite stories. It loads
 * the rows from readingUseCase and maps each one to a vertical cover. It builds the section rows
 * and swaps them in for any old Favorite rows. It publishes the result through mutableSectionItems
 * and raises loadingEvents around the work.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem2
import event.Event2
import mapper.addSectionWithStoriesAndMoreButton
import text.ResourceText
import tracking.SectionTrackingEvent
import tracking.StoryTrackingEvent

suspend fun HomeViewModel.updateFavoriteStories() {
    // A null list means the home list has not loaded yet, so nothing runs and no loading event
    // fires.
    if (sectionItems.value == null) return
    loadingEvents.value = Event2(true)

    val favoriteStoriesRows = with(readingUseCase) { invoke() }
    val result = mutableListOf<HomeSectionItem2>().apply {
        val title =
            if (adultFlag == true || selectedGenreId.isNullOrEmpty()) {
                ResourceText(R.string.home_screen_title_stories_you_liked)
            } else {
                ResourceText(R.string.home_screen_title_stories_username_liked, selectedGenreId)
            }

        addSectionWithStoriesAndMoreButton(
            title,
            HomeListSection.Favorite,
            false,
            favoriteStoriesRows.map {
                with(homeSectionMapper.storyInfoUseCase) {
                    it.verticalCoverData(ScreenCoverConfig.HOME_MAIN_TAB_FAVORITE_SECTION)
                }
            },
            true,
            listOf(
                StoryTrackingEvent.Primary,
                StoryTrackingEvent.Secondary,
                StoryTrackingEvent.Favorite,
                SectionTrackingEvent.Common
            ),
            homeSectionMapper.adEventParamMapper,
        )
    }.toList()
    val currentItems = sectionItems.value ?: emptyList()
    // Old Favorite rows are dropped by section key so repeated calls don't duplicate the section;
    // the new rows always go at the end of the list.
    val remainingItems = currentItems.filter {
        it.section.key != HomeListSection.Favorite.sectionId
    }.toMutableList()

    remainingItems.addAll(result)

    loadingEvents.value = Event2(false)
    mutableSectionItems.value = toImmutableList(remainingItems).toList()
}
