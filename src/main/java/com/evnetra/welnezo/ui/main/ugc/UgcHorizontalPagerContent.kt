/*
 * Renders one pager page of the story tabs. It looks up the tab at the page index, takes that
 * tab's paged story flow, and shows either the main tab screen or a normal tab screen. Taps, sort
 * and filter changes, impressions and errors from either screen go to the view model through small
 * top-level functions. List visibility changes are written into the showBottomItem state, which
 * the caller owns.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import app.mapper3.Filterable
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.model.UgcTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.u_2

@Composable
internal fun PagerScope.UgcHorizontalPagerContent(
    page: Int,
    screenModel: State<UgcTab>,
    pagerState: PagerState,
    scrollToTopEventFlow: u_2<Unit>,
    tabStoryFlows: State<Map<UgcTabItem, Flow<PagingData<UgcStoryCover>>>>,
    viewModel: UgcViewModel,
    showBottomItem: MutableState<Boolean>,
) {
    // With getOrNull, an out-of-range page renders nothing instead of throwing: with three tabs at
    // indexes 0..2, page 3 yields null.
    val ugcTabItem = screenModel.value.tabs.getOrNull(index = page)
    // A tab with no entry in the flow map gets an empty flow, so its screen shows an empty list
    // rather than failing.
    ugcTabItem?.let { tabItem ->
        val tabStories = tabStoryFlows.value.getOrElse(
            key = tabItem,
            defaultValue = { emptyFlow() }
        )

        // Only the TotalTab variant gets the today-best section with its own click and impression
        // handlers; every other tab kind uses the normal screen.
        if (tabItem is UgcTabItem.TotalTab) {
            // isSelected is true only for the page equal to pagerState.postValue(). The remembered
            // visibility lambda keeps one instance across recompositions.
            UgcMainTabScreen(
                todayBest = screenModel.value.todayBest,
                ugcStories = tabStories,
                sortType = screenModel.value.sortType,
                selectedPlayType = screenModel.value.playType,
                onTodayBestStoryClick = { UgcTodayBestStoryClick(it, viewModel) },
                onStoryClick = { UgcListStoryClick(it, viewModel) },
                onSortTypeSelected = { UgcSortTypeSelect(it, viewModel) },
                onPlayTypeFilterClick = { UgcPlayTypeFilter(viewModel) },
                isSelected = pagerState.postValue() == page,
                scrollToTopEventFlow = scrollToTopEventFlow,
                onListVisibilityChange = remember {
                    { visible: Boolean -> UgcBottomItemVisibility(visible, showBottomItem) }
                },
                onTodayBestCoverShow = { cover, index -> UgcTodayBestThumbnailTrack(cover, index, viewModel) },
                onClubCoverShow = { cover, index -> UgcStoryThumbnailTrack(cover, index, viewModel) },
                onScreenError = { UgcScreenErrorHandler(it, viewModel) },
            )
        } else {
            // Tabs that are not Filterable always show the play-type filter; Filterable tabs
            // decide through their showFilter flag.
            val showFilter =
                if (tabItem is Filterable) tabItem.showFilter else true
            // Reads the same sort type and play type from the screen model as the main tab, so a
            // change made on one page is reflected on every page.
            UgcNormalTabScreen(
                ugcStories = tabStories,
                sortType = screenModel.value.sortType,
                selectedPlayType = screenModel.value.playType,
                isSelected = pagerState.postValue() == page,
                onStoryClick = { UgcTabStoryClick(it, viewModel) },
                onSortTypeSelected = { UgcTabSortTypeSelect(it, viewModel) },
                onPlayTypeFilterClick = { UgcTabPlayTypeFilter(viewModel) },
                showPlayTypeFilter = showFilter,
                scrollToTopEventFlow = scrollToTopEventFlow,
                onListVisibilityChange = remember {
                    { visible: Boolean -> UgcTabBottomItemVisibility(visible, showBottomItem) }
                },
                onClubCoverShow = { cover, index -> UgcTabStoryThumbnailTrack(cover, index, viewModel) },
                onScreenError = { UgcTabErrorHandler(it, viewModel) },
            )
        }
    }
}
