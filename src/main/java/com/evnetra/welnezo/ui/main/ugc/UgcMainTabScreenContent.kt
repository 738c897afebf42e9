/*
 * Bundles every argument of the UGC tab screen into one object that can be called later to draw
 * it. The constructor stores the values, and invoke forwards each one unchanged to
 * UgcMainTabScreen, so the object is only a frozen argument list.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.model.UgcTodayBestStoryCover
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * All properties are read-only, so a new sort, play type, stories flow or selection state needs a
 * new instance.
 */
class UgcMainTabScreenContent(
    private val todayBestStories: List<UgcTodayBestStoryCover>,
    private val storiesFlow: Flow<PagingData<UgcStoryCover>>,
    private val sortType: UgcSortType,
    private val playType: UgcPlayType,
    private val onClickTodayBestStory: (UgcTodayBestStoryCover) -> Unit,
    private val onClickStory: (UgcStoryCover) -> Unit,
    private val onClickSortType: (UgcSortType) -> Unit,
    private val onClickPlayTypeFilter: () -> Unit,
    private val onPageSelected: Boolean,
    private val scrollToTopEventFlow: SharedFlow<Unit>,
    private val onChangeScrollDirection: (Boolean) -> Unit,
    private val onFullyVisibleUgcTodayBestStoryCover: (UgcTodayBestStoryCover, Int) -> Unit,
    private val onFullyVisibleUgcStoryCover: (UgcStoryCover, Int) -> Unit,
    private val onPagingError: (Throwable) -> Unit,
) {
    /**
     * As an operator, an instance is drawn by calling it like a function, content(), from a
     * composable scope.
     */
    @Composable
    operator fun invoke() {
        // Parameter names match one to one, so adding a screen parameter means adding a property
        // here and forwarding it.
        UgcMainTabScreen(
            todayBestStories = todayBestStories,
            storiesFlow = storiesFlow,
            sortType = sortType,
            playType = playType,
            onClickTodayBestStory = onClickTodayBestStory,
            onClickStory = onClickStory,
            onClickSortType = onClickSortType,
            onClickPlayTypeFilter = onClickPlayTypeFilter,
            onPageSelected = onPageSelected,
            scrollToTopEventFlow = scrollToTopEventFlow,
            onChangeScrollDirection = onChangeScrollDirection,
            onFullyVisibleUgcTodayBestStoryCover = onFullyVisibleUgcTodayBestStoryCover,
            onFullyVisibleUgcStoryCover = onFullyVisibleUgcStoryCover,
            onPagingError = onPagingError,
        )
    }
}
