/*
 * Shows a two-column, paged story grid filtered by weekday, with a weekday tab row and a genre and
 * sort option bar above it. WeekdayTabScreen reads the filter parameters and the total count from
 * StateFlows and draws both bars from them. User choices go out through callbacks, so the bars
 * change only when those flows emit new values. WeekdayTabList turns the paging flow into lazy
 * items and, based on the refresh load state, shows a spinner, reports an error, or draws the
 * grid. One LazyGridState, created by the screen and handed to the list, lets a scroll-to-top
 * signal reset the grid position.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.allTabs
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.itemsPaging
import com.evnetra.welnezo.ui.common.compose.tab.WeekDayTab
import com.evnetra.welnezo.ui.common.compose.tab.WeekdayOptionTab
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import app.home.state.ComposeWeekDayTabParameterState
import app.home.state.WeekdayStoryCoverItem as StoryCoverItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import com.evnetra.welnezo.model.list.DescType
import com.evnetra.welnezo.ui.common.compose.list.item.Description
import app.theme2.DetailDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws content based only on the refresh load state: Loading gives a centered spinner, Error
 * draws nothing and reports once, and any other state, such as NotLoading, draws the grid.
 */
@Composable
fun WeekdayTabList(
    modifier: Modifier = Modifier,
    playType: PlayType = PlayType.Interactive,
    contentPadding: PaddingValues,
    storiesFlow: Flow<PagingData<StoryCoverItem>>,
    directAd: DirectAd? = null,
    girdListState: LazyGridState,
    onClickStory: (storyId: Int, playType: PlayType, index: Int, series: String?, section: String?) -> Unit = { _, _, _, _, _ -> },
    onClickDirectAd: (DirectAd) -> Unit = {},
    onClickRandomStory: () -> Unit = {},
    onStoryFullyVisible: (StoryCoverItem.StoryCover) -> Unit,
    onAdmobFullyVisible: (StoryCoverItem.AdmobStoryCover) -> Unit,
    onAdmobTouched: (StoryCoverItem.AdmobStoryCover) -> Unit,
    onPagingError: (Throwable) -> Unit,
    adView: ComposeDirectAdBannerView? = null,
    onCreateAdView: (ComposeDirectAdBannerView) -> Unit = {}
) {
    val context = LocalContext.current
    // Collects the paging stream into lazy items; their refresh state drives the branch below, and
    // their count decides whether the empty-state message appears.
    val storyItems = storiesFlow.collectAsLazyPagingItems()
    // Screen size in dp comes from the current configuration, so each grid item is handed updated
    // sizes after a configuration change such as rotation.
    val width = LocalConfiguration.current.screenWidthDp
    val height = LocalConfiguration.current.screenHeightDp
    // Makes an item span every column of its line, two in this grid; used for the empty message
    // and the direct ad.
    val fullSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
    when (storyItems.loadState.refresh) {
        is LoadState.Loading -> {
            // The spinner box is built on a fresh Modifier, so the caller's modifier does not
            // apply while loading.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                SpCircularProgressBar()
            }
        }

        is LoadState.Error -> {
            // This runs once per error, not again on each recomposition while refresh stays
            // Error. Nothing is drawn in this state.
            val error = (storyItems.loadState.refresh as LoadState.Error).error
            LaunchedEffect(error) {
                onPagingError(error)
            }
        }

        else -> {
            // Columns are spaced 4dp apart horizontally, with no extra vertical spacing; the
            // caller's modifier applies only here.
            LazyVerticalGrid(
                state = girdListState,
                columns = GridCells.Fixed(2),
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = modifier.fillMaxSize()
            ) {

                // A finished refresh with zero items shows one full-width description offering a
                // random story. A direct ad, if set, can still follow it.
                if (storyItems.itemCount == 0) {
                    item(span = fullSpan) {
                        Description(Modifier.fillMaxWidth().padding(top = 4.dp).background(DetailDefaults.descriptionBackground, RoundedCornerShape(4.dp)).padding(vertical = 32.dp), DescType.Random, onClickRandomStory)
                    }
                }

                // Each loaded paging entry is drawn by StoryGridItems, which gets the click,
                // visibility and ad-touch callbacks along with the screen size.
                itemsPaging(storyItems) { index ->
                    StoryGridItems(
                        item = index,
                        displayWidth = width,
                        displayHeight = height,
                        onStoryFullyVisible = onStoryFullyVisible,
                        context = context,
                        onClickStory = onClickStory,
                        onAdmobFullyVisible = onAdmobFullyVisible,
                        onAdmobTouched = onAdmobTouched
                    )
                }
                // The direct ad, when present, is added once after the last loaded story item, so
                // it stays at the end of the loaded items as more pages arrive. Its content type
                // keeps it from sharing reusable slots with story items.
                directAd?.let { directAd ->
                    item(
                        span = fullSpan,
                        contentType = DirectAd::class
                    ) {
                        // Hands a newly created ad banner view back to the caller, which can pass
                        // it in again as adView.
                        DirectAdItem(playType, directAd, onClickDirectAd, adView, onCreateAdView = { adView ->
                            onCreateAdView.invoke(adView)
                        })
                    }
                }
            }
        }
    }
}

/**
 * Stacks the weekday tabs, the option bar and the story grid in one column, and turns the grid's
 * per-item visibility callback into section, index and cover values.
 */
@Composable
fun WeekdayTabScreen(
    modifier: Modifier = Modifier,
    weekdayTabParameterStateFlow: StateFlow<ComposeWeekDayTabParameterState>,
    storiesFlow: Flow<PagingData<StoryCoverItem>>,
    totalCountFlow: StateFlow<Int>,
    scrollToTopFlow: SharedFlow<Unit>,
    onClickStory: (storyId: Int, playType: PlayType, index: Int, series: String?, section: String?) -> Unit = { _, _, _, _, _ -> },
    onClickDirectAd: (DirectAd) -> Unit = {},
    onClickRandomStory: () -> Unit = {},
    onChangeWeekday: (WeekdayTab) -> Unit = {},
    onChangeSort: (HomeSortTypeModel) -> Unit = {},
    onClickShowGenreBottomSheet: () -> Unit = {},
    onStoryFullyVisible: (sectionGaParam: String, index: Int, storyCover: VerticalStoryCover) -> Unit,
    onAdmobFullyVisible: (StoryCoverItem.AdmobStoryCover) -> Unit,
    onAdmobTouched: (StoryCoverItem.AdmobStoryCover) -> Unit = {},
    onPagingError: (Throwable) -> Unit,
    adView: ComposeDirectAdBannerView? = null,
    onCreateAdView: (ComposeDirectAdBannerView) -> Unit = {}
) {
    // A StateFlow starts from its current value, so the count and parameters are available on
    // first composition and trigger recomposition on change.
    val totalCount: Int by totalCountFlow.collectAsState()
    val weekdayTabParameterState: ComposeWeekDayTabParameterState by weekdayTabParameterStateFlow.collectAsState()
    // Remembered here rather than inside the list, so the scroll-to-top effect and the grid act on
    // the same state.
    val listState = rememberLazyGridState()
    // The option bar's height is read from this remembered state, which starts at 36dp.
    val optionTabHeight = remember {
        mutableStateOf(36.dp)
    }

    // Keyed on Unit, so it runs once while the screen stays in composition and is cancelled when
    // it leaves. Another signal during a jump cancels that jump and starts a new one.
    LaunchedEffect(Unit) {
        scrollToTopFlow.collectLatest {
            listState.scrollToItem(0)
        }
    }

    Column(modifier = modifier) {
        // Selection follows the state's weekday; a tap only reports the tab, and the highlight
        // moves when the parameter flow emits the new weekday.
        WeekDayTab(
            tabItems = allTabs,
            selectedTabItem = weekdayTabParameterState.weekday,
            onClickTabItem = { onChangeWeekday(it) }
        )
        // Each sort button sends a fixed sort type: daily rank ascending or published date
        // descending.
        WeekdayOptionTab(
            modifier = Modifier.height(optionTabHeight.value),
            currentGenre = weekdayTabParameterState.genreInfo,
            currentSortType = weekdayTabParameterState.sort,
            totalCount = totalCount,
            onClickGenre = onClickShowGenreBottomSheet,
            onClickDailyRankAsc = { onChangeSort(HomeSortTypeModel.DAILY_RANK_ASC) },
            onClickPublishedDesc = { onChangeSort(HomeSortTypeModel.PUBLISHED_DESC) },
        )

        // Stories get 16dp of padding on each side; the directAd shown comes from the current
        // parameter state.
        WeekdayTabList(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            storiesFlow = storiesFlow,
            directAd = weekdayTabParameterState.directAd,
            girdListState = listState,
            onClickStory = onClickStory,
            onClickDirectAd = onClickDirectAd,
            onClickRandomStory = onClickRandomStory,
            onStoryFullyVisible = { onStoryFullyVisible(it.sectionGaParam, it.index, it.story.verticalStoryCover) },
            onAdmobFullyVisible = onAdmobFullyVisible,
            onAdmobTouched = onAdmobTouched,
            onPagingError = onPagingError,
            adView = adView,
            onCreateAdView = onCreateAdView
        )
    }
}
