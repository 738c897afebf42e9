/*
 * Adds the UGC tab's list sections in a fixed order: a today's-best item, a sticky sort header,
 * one row per paged story, and a load-state footer. Callbacks pass straight through to each
 * section.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.model.UgcTodayBestStoryCover

fun LazyListScope.ugcMainTabLazyListContent(
    stories: LazyPagingItems<UgcStoryCover>,
    todayBestStories: List<UgcTodayBestStoryCover>,
    onClickTodayBestStory: (UgcTodayBestStoryCover) -> Unit,
    onFullyVisibleUgcTodayBestStoryCover: (UgcTodayBestStoryCover, Int) -> Unit,
    sortType: UgcSortType,
    playType: UgcPlayType,
    onClickSortType: (UgcSortType) -> Unit,
    onClickPlayTypeFilter: () -> Unit,
    onClickStory: (UgcStoryCover) -> Unit,
    onFullyVisibleUgcStoryCover: (UgcStoryCover, Int) -> Unit,
) {
    item {
        UgcTodayBestStoriesItem(
            stories = todayBestStories,
            onClickTodayBestStory = onClickTodayBestStory,
            onFullyVisibleUgcTodayBestStoryCover = onFullyVisibleUgcTodayBestStoryCover,
        )
    }

    // Follows the today's-best item, so that item scrolls away first and the header then stays
    // pinned.
    stickyHeader {
        UgcSortHeader(
            sortType = sortType,
            playType = playType,
            onClickSortType = onClickSortType,
            onClickPlayTypeFilter = onClickPlayTypeFilter,
        )
    }

    // One slot per item the paging list currently counts, and each row receives the whole paging
    // list plus its index.
    items(stories.itemCount) { index ->
        UgcStoryItem(
            stories = stories,
            onClickStory = onClickStory,
            onFullyVisibleUgcStoryCover = onFullyVisibleUgcStoryCover,
            index = index,
        )
    }

    // Stays last, so it follows the final story, or sits right under the header when itemCount is
    // zero.
    item {
        UgcStoriesLoadState(
            stories = stories,
        )
    }
}
