/*
 * Shows the story tab screen: a toolbar, a tab row over a horizontal pager whose pages each list
 * paged story covers, a write-story button in the bottom bar and a scroll-to-top button. UgcScreen
 * reads the tab state and a map from tab to paging flow from UgcViewModel, fills them on first
 * composition if they are missing, and passes most clicks back to the view model. Page 0 renders
 * UgcMainTabScreen, which puts tab cards and the sort/filter bar above its stories; other pages
 * render UgcNormalTabScreen with a fixed sort/filter bar. Both pages report scroll direction
 * upward, so UgcScreen hides or shows both buttons through one shared state. Each page listens to
 * the view model's scroll-to-top events only while it is the current page.
 */
package com.evnetra.welnezo.ui.main.ugc

import analytics.AnalyticsLogger
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.LoadState
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.tab.MainScreenTabRow
import com.evnetra.welnezo.ui.common.compose.toolbar.MainScreenActionToolbar
import com.evnetra.welnezo.ui.common.compose.util.isScrollingDown
import com.evnetra.welnezo.ui.common.compose.util.isScrollingUp
import com.evnetra.welnezo.ui.main.ugc.component.WriteStoryFab
import com.evnetra.welnezo.ui.main.ugc.component.UgcListConfigTab
import com.evnetra.welnezo.ui.main.ugc.component.UgcStoryCoverListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.mapper3.UgcTabItem
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

/**
 * Root of the story tab. notificationMark is only forwarded to the toolbar. Every other piece of
 * state comes from the view model, so this composable holds no state of its own apart from the
 * pager position and the button visibility.
 */
@Composable
fun UgcScreen(
    notificationMark: Boolean,
    viewModel: UgcViewModel
) {
    // Both flows are collected as Compose state, so when the view model publishes new tabs or a
    // new tab-to-flow map, the pager and its pages recompose.
    val tabState = viewModel.tabFlow.collectAsState()
    val tabPagingFlows = viewModel.tabPagingFlowsState.collectAsState()
    val scrollToTopEvents = viewModel.scrollToTopEvents
    // Remembered without a key, so the current page survives recomposition and is reset only when
    // UgcScreen leaves composition.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    
    // Scroll bottom 관련 상태
    val showBottomItem = remember { mutableStateOf(true) }

    
    // Keyed on Unit, so it runs once each time UgcScreen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The analytics event is logged only when historyTracker is non-null.
        viewModel.historyTracker?.let { 
            AnalyticsLogger.logEvent("view_challenge_tab") 
        }
        
        // 탭 정보가 필수적으로 채워진 상태가 아닌 경우에만 loadUgcTabs를 호출
        if (!viewModel.tabFlow.value.hasEssentialData) {
            viewModel.loadUgcTabs()
        } else {
            // 이미 탭 정보가 있지만 페이징 플로우가 생성되지 않은 경우에만 페이징 플로우 생성
            val currentPagingState = viewModel.tabPagingFlowsState.value
            if (currentPagingState.isEmpty()) {
                // Builds the flows from the sort type id, the play type value and the tab list
                // already held in tabFlow, so the pages come back with the same sort and filter as
                // before.
                viewModel.updatePagingFlows(viewModel.tabFlow.value.sortType.typeId, viewModel.tabFlow.value.playType.playType.playTypeValue, viewModel.tabFlow.value.tabs)
            }
        }

        // pagerTabEvents is a SharedFlow, so this collect never completes. It runs in a child
        // coroutine so it doesn't hold up the rest of the effect, and it is cancelled when the
        // effect leaves composition. Each tab click moves the pager to that tab.
        launch {
            // The collect lambda only starts a new coroutine and returns, so a scroll still in
            // progress never delays handling of the next tab event.
            viewModel.pagerTabEvents.collect { index ->
                coroutineScope.launch { pagerState.scrollToPage(index) }
            }
        }
    }

    Scaffold(
        topBar = {
            MainScreenActionToolbar(
                screenTitle = stringResource(id = R.string.common_screen_title_challenge_story),
                notificationMark = notificationMark,
                onSearchClicked = UgcScreenSearchClick(viewModel),
                onNotificationClicked = UgcScreenNotificationClick(viewModel),
                onStoreClicked = UgcScreenStoreClick(viewModel)
            )
        },
        bottomBar = {
            AnimatedVisibility(
                visible = showBottomItem.value,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // initialOffsetY and targetOffsetY of { it } use the button's full height, so it
                // slides fully off the bottom edge rather than part of the way.
                WriteStoryFab(
                    onClick = { viewModel.onClickUgcContributeButton() }
                )
            }
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = showBottomItem.value,
                enter = scaleIn(animationSpec = spring(stiffness = 400f)) + fadeIn(),
                exit = scaleOut(animationSpec = spring(stiffness = 400f)) + fadeOut()
            ) {
                ScrollToTopButton(onClick = { viewModel.onClickScrollToTop() })
            }
        }
    ) { paddingValue ->
        Box(modifier = Modifier
            .padding(top = paddingValue.calculateTopPadding())
        ) {
            Column(
                modifier = Modifier
            ) {
                // Until the tab list is non-empty, nothing is drawn under the toolbar: no tab row,
                // no pager, no spinner.
                if (tabState.value.tabs.isNotEmpty()) {
                    MainScreenTabRow(
                        modifier = Modifier.fillMaxWidth(),
                        tabs = tabState.value.tabs,
                        currentPage = pagerState.currentPage,
                        onClickTab = {
                            viewModel.onClickPagerTab(it)
                        }
                    )
                    // count follows the tab list, and each page looks up its flow by its tab
                    // object. A tab with no entry in the map gets emptyFlow instead of null.
                    HorizontalPager(
                        count = tabState.value.tabs.size,
                        modifier = Modifier.fillMaxHeight(),
                        state = pagerState
                    ) { page ->
                        val pagingFlow = tabPagingFlows.value[tabState.value.tabs[page]] ?: emptyFlow()
                        // Only the first page gets the tab-card layout. A card click scrolls the
                        // pager directly to that tab's index instead of going through the view
                        // model.
                        if (page == 0) {
                            UgcMainTabScreen(
                                list = tabState.value.tabs,
                                pagingFlow = pagingFlow,
                                onListItemClick = { item ->
                                    coroutineScope.launch { pagerState.scrollToPage(tabState.value.tabs.indexOf(item)) }
                                },
                                sortType = tabState.value.sortType,
                                playType = tabState.value.playType,
                                onStoryClick = { viewModel.onStoryClick(it) },
                                onSortTypeSelected = { viewModel.onSortTypeSelected(it) },
                                onClickPlayTypeFilter = { viewModel.onClickPlayTypeFilter() },
                                isCurrentPage = pagerState.currentPage == page,
                                scrollToTopEvents = scrollToTopEvents,
                                onScrollToTop = { showBottomItem.value = !it }
                            )
                        } else {
                            UgcNormalTabScreen(
                                pagingFlow = pagingFlow,
                                sortType = tabState.value.sortType,
                                playType = tabState.value.playType,
                                isCurrentPage = pagerState.currentPage == page,
                                onStoryClick = { viewModel.onStoryClick(it) },
                                onSortTypeSelected = { viewModel.onSortTypeSelected(it) },
                                onClickPlayTypeFilter = { viewModel.onClickPlayTypeFilter() },
                                scrollToTopEvents = scrollToTopEvents,
                                onScrollToTop = { showBottomItem.value = !it }
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * Layout for the first pager page. Tab cards come first, then the sort/filter bar, then the paged
 * stories, all inside one LazyColumn so they scroll together. UgcScreen does not pass
 * onListItemShown, onStoryShown or onError, so there these stay no-ops.
 */
@Composable
fun UgcMainTabScreen(
    list: List<UgcTabItem>,
    pagingFlow: Flow<PagingData<UgcStoryCover>>,
    sortType: UgcSortType = UgcSortType.NONE,
    playType: UgcPlayType = UgcPlayType.ALL,
    onListItemClick: (UgcTabItem) -> Unit = {},
    onStoryClick: (UgcStoryCover) -> Unit = {},
    onSortTypeSelected: (UgcSortType) -> Unit = {},
    onClickPlayTypeFilter: () -> Unit,
    isCurrentPage: Boolean = false,
    scrollToTopEvents: SharedFlow<Unit>,
    onScrollToTop: (Boolean) -> Unit = {},
    onListItemShown: (UgcTabItem, Int) -> Unit = { _, _ -> },
    onStoryShown: (UgcStoryCover, Int) -> Unit = { _, _ -> },
    onError: (Throwable) -> Unit = {}
) {
    // Collects the paging flow into LazyPagingItems. Its itemCount and loadState drive every
    // branch below.
    val storyCoverItems = pagingFlow.collectAsLazyPagingItems()
    val connection = storyCoverItems
    val state = rememberLazyListState()
    // These are read during composition, so onScrollToTop is called on each recomposition in which
    // a direction is active. Neither is called when the list is still.
    val isScrollingDown = state.isScrollingDown()
    val isScrollingUp = state.isScrollingUp()
    if (isScrollingDown) {
        onScrollToTop(true)
    }
    if (isScrollingUp) {
        onScrollToTop(false)
    }

    // Each time this page enters composition, for example when the pager composes it again after a
    // swipe, its list starts from the first row.
    LaunchedEffect(Unit) {
        state.scrollToItem(0)
    }

    // Only the visible page reacts to scroll-to-top events
    LaunchedEffect(isCurrentPage) {
        if (isCurrentPage) {
            scrollToTopEvents.collect {
                state.scrollToItem(0)
            }
        }
    }

    connection.loadState.apply {
        // Only the refresh state is checked. While a refresh is loading, the whole list, tab cards
        // included, is replaced by a full-size spinner.
        when (refresh) {
            is LoadState.Loading -> SpCircularProgressBar(modifier = Modifier.fillMaxSize())
            is LoadState.Error -> {
                (refresh as LoadState.Error).error.let {
                    // Runs once per error, not again on each recomposition while refresh stays in
                    // the error state.
                    LaunchedEffect(it) { onError(it) }
                }
                // Shows the retry message without the icon. Nothing here starts a retry itself.
                UgcListDescription(
                    description = stringResource(id = R.string.common_screen_description_retry_error_message),
                    showIcon = false
                )
            }
            else -> {
                // When there are no stories, the no-story message with its icon is shown below the
                // tab cards and the sort bar, which stay in the list.
                when (connection.itemCount == 0 && list.isEmpty()) {
                    true -> {
                        UgcListDescription(
                            description = stringResource(id = R.string.ugc_screen_title_no_challenge_story),
                            showIcon = true
                        )
                    }
                    false -> {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = state
                        ) {
                            // Keyed on the tab object, each card reports itself as shown once
                            // while it stays composed. The index is its position among the tab
                            // cards.
                            itemsIndexed(list) { index, item ->
                                LaunchedEffect(item) { onListItemShown(item, index) }
                                UgcTabItemCard(item = item, onClick = { onListItemClick(item) })
                            }
                            item {
                                // Sits in the list as a single item after the cards, so it scrolls
                                // away with them.
                                UgcListConfigTab(
                                    currentSortType = sortType,
                                    currentFilterType = playType,
                                    onClickSort = { onSortTypeSelected(it) },
                                    onClickFilter = { onClickPlayTypeFilter() }
                                )
                            }
                            // index counts only story rows, from 0, not LazyColumn positions.
                            // Reading storyCoverItems[index] lets Paging fetch further pages near
                            // the end, and null placeholders draw nothing.
                            items(storyCoverItems.itemCount) { index ->
                                storyCoverItems[index]?.let { story ->
                                    LaunchedEffect(story) { onStoryShown(story, index) }
                                    UgcStoryCoverListItem(story = story, onClick = { onStoryClick(story) })
                                }
                            }
                            // With tab cards present but zero stories, the no-story message
                            // becomes the last row, below the sort bar.
                            if (storyCoverItems.itemCount == 0) {
                                item {
                                    UgcListDescription(
                                        description = stringResource(id = R.string.ugc_screen_title_no_challenge_story),
                                        showIcon = true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Layout for every page after the first. The sort/filter bar sits above the LazyColumn, outside
 * it, so it stays on screen while the stories scroll. showSortBar is passed to the bar as
 * showFilterType; UgcScreen leaves it at true.
 */
@Composable
fun UgcNormalTabScreen(
    pagingFlow: Flow<PagingData<UgcStoryCover>>,
    sortType: UgcSortType = UgcSortType.NONE,
    playType: UgcPlayType = UgcPlayType.ALL,
    isCurrentPage: Boolean = false,
    onStoryClick: (UgcStoryCover) -> Unit = {},
    onSortTypeSelected: (UgcSortType) -> Unit = {},
    onClickPlayTypeFilter: () -> Unit = {},
    showSortBar: Boolean = true,
    scrollToTopEvents: SharedFlow<Unit>,
    onScrollToTop: (Boolean) -> Unit = {},
    onStoryShown: (UgcStoryCover, Int) -> Unit = { _, _ -> },
    onError: (Throwable) -> Unit = {}
) {
    // The same paging, scroll-direction and scroll-to-top handling as UgcMainTabScreen, applied to
    // this page's own LazyListState.
    val storyCoverItems = pagingFlow.collectAsLazyPagingItems()
    val connection = storyCoverItems
    val state = rememberLazyListState()
    val isScrollingDown = state.isScrollingDown()
    val isScrollingUp = state.isScrollingUp()
    if (isScrollingDown) {
        onScrollToTop(true)
    }
    if (isScrollingUp) {
        onScrollToTop(false)
    }

    LaunchedEffect(Unit) {
        state.scrollToItem(0)
    }

    // Only the visible page reacts to scroll-to-top events
    LaunchedEffect(isCurrentPage) {
        if (isCurrentPage) {
            scrollToTopEvents.collect {
                state.scrollToItem(0)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Drawn before the load-state check, so the bar stays visible during loading, on error and
        // when the list is empty.
        UgcListConfigTab(
            currentSortType = sortType,
            currentFilterType = playType,
            showFilterType = showSortBar,
            onClickSort = { onSortTypeSelected(it) },
            onClickFilter = { onClickPlayTypeFilter() }
        )

        connection.loadState.apply {
            when (refresh) {
                is LoadState.Loading -> SpCircularProgressBar(modifier = Modifier.fillMaxSize())
                is LoadState.Error -> {
                    (refresh as LoadState.Error).error.let {
                        // Keyed on the Throwable, so onError fires once per distinct error, not on
                        // every recomposition.
                        LaunchedEffect(it) { onError(it) }
                    }
                    UgcListDescription(
                        description = stringResource(id = R.string.common_screen_description_retry_error_message),
                        showIcon = false
                    )
                }
                else -> {
                    // Unlike the first page, an empty result here shows only the no-story message,
                    // under the fixed bar.
                    when (connection.itemCount == 0) {
                        true -> {
                            UgcListDescription(
                                description = stringResource(id = R.string.ugc_screen_title_no_challenge_story),
                                showIcon = true
                            )
                        }
                        false -> {
                            LazyColumn(
                                modifier = Modifier.fillMaxHeight(),
                                state = state
                            ) {
                                // Story rows only. The index passed to onStoryShown is the story's
                                // position in the paged list.
                                items(storyCoverItems.itemCount) { index ->
                                    storyCoverItems[index]?.let { story ->
                                        LaunchedEffect(story) { onStoryShown(story, index) }
                                        UgcStoryCoverListItem(story = story, onClick = { onStoryClick(story) })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Centered message with an optional icon, used for the empty and error states above. The passed
 * modifier is applied to both the Box and the inner Column.
 */
@Composable
fun UgcListDescription(
    modifier: Modifier = Modifier,
    description: String,
    showIcon: Boolean = false
) {
    // Vertical bias -0.8 puts the content near the top. With a 1000px box and 100px of content,
    // free space is 900px, and the offset is (1 - 0.8) / 2 × 900 = 90px from the top.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = BiasAlignment(
            horizontalBias = 0f,
            verticalBias = -0.8f
        )
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showIcon) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative and only the text is announced.
                Icon(
                    painter = painterResource(id = R.drawable.ic_no_challnege_story),
                    contentDescription = null,
                    tint = DetailDefaults.descriptionColor
                )
            }
            // Centered text in the shared description color, the same tint as the icon above it.
            Text(
                text = description,
                style = TypographyTokens.textStyle(TypographyTokens.description),
                color = DetailDefaults.descriptionColor,
                textAlign = TextAlign.Center,
            )
        }
    }
}
