/*
 * Renders the interactive tab: an optional square banner above a tab row and a horizontal pager,
 * all inside one vertically scrolling column, with a full-size progress spinner drawn over it
 * while loading. State comes from the view model's flows. Each pager page picks a list composable
 * by the type of its tab item and wires that list's clicks and visibility events back into view
 * model calls. The box and the tab row record their measured heights so the pager can be sized to
 * the space between them. A nested-scroll connection sends drags to the outer column first, and ad
 * views created by the pages are kept in one remembered map so a page gets its view back on later
 * compositions.
 */
package com.evnetra.welnezo.ui.main.interactive

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.model.home.label
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.list.AdultTabList
import com.evnetra.welnezo.ui.common.compose.list.GenreTabList
import com.evnetra.welnezo.ui.common.compose.list.MainTabList
import com.evnetra.welnezo.ui.common.compose.list.WeekdayTabScreen
import com.evnetra.welnezo.ui.common.compose.list.item.RollingBannerStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.rememberAdViewMapState
import com.evnetra.welnezo.ui.common.compose.tab.MainScreenTabRow
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import kotlinx.coroutines.launch
import kotlin.collections.getOrNull
import app.mapper3.UgcTabItem
import tabs.InteractiveBottomTabState

/**
 * The given padding is applied to the outer box, so every height measured below excludes it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun InteractiveTabScreen(
    viewModel: InteractiveTabViewModel,
    paddingValues: PaddingValues,
) {
    // Any new tab state recomposes the whole screen, including the banner, tab list, pager page
    // count and spinner.
    val home by viewModel.tabState.collectAsState()
    // Section data used only by the home tab page.
    val mainTabList by viewModel.genreSections.collectAsState()
    // The pager's current page drives the tab row's highlight, and tab clicks animate it. Being
    // remembered, the selected page survives recomposition.
    val pagerState = rememberPagerState()
    // Shared by tab clicks and the nested-scroll connection to launch suspend scroll calls from
    // non-suspend callbacks.
    val coroutineScope = rememberCoroutineScope()
    // Used only to resolve a section title to text when a home tab "more" click is forwarded.
    val context = LocalContext.current
    // Shared by all pages. Home tab ads use the key "$item$index", while the other tabs use
    // item.toString() or genreTab.toString(), so different pages keep separate entries.
    val adViewMap = rememberAdViewMapState()

    // Runs when the screen enters composition and again once the tab state is ready.
    LaunchedEffect(home.isReady) { viewModel.loadTabIfNeeded() }
    // Both heights are in pixels and start at 0 until the first layout pass, so the pager is given
    // height 0 (0 - 0) on the first frame.
    var parentHeight by remember { mutableIntStateOf(0) }
    var tabBarHeight by remember { mutableIntStateOf(0) }

    // onGloballyPositioned follows padding, so parentHeight is the box's inner height after
    // paddingValues.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .onGloballyPositioned { coordinates -> parentHeight = coordinates.size.height },
        contentAlignment = Alignment.TopStart
    ) {
        // Read by the nested-scroll connection as well as the column, so both act on the same
        // scroll position.
        val scrollState = rememberScrollState()

        // Lets the outer column take vertical scroll until it reaches its end.
        val nestedScrollConnection = remember {
            // Only onPreScroll takes part. The fling and post-scroll callbacks return zero, so
            // flings and leftover scroll pass through to the other scroll handlers.
            object : NestedScrollConnection {
                override suspend fun onPreFling(available: Velocity): Velocity {
                    return Velocity.Zero
                }

                override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                    return Offset.Zero
                }

                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                    return Velocity.Zero
                }

                /**
                 * Example: value 100, maxValue 300, available.y -40 launches scrollTo(140) and
                 * reports the full (x, -40) as consumed, so the inner list gets no delta this
                 * frame. Once value equals maxValue, Offset.Zero is returned and the inner list
                 * scrolls.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    return if (scrollState.value != scrollState.maxValue && available.y != 0f) {
                        coroutineScope.launch {
                            // The scroll runs in a launched coroutine, so it may finish after this
                            // callback returns, and scrollTo keeps the target within the column's
                            // range.
                            scrollState.scrollTo(scrollState.value - available.y.toInt())
                        }
                        // The horizontal component is also reported as consumed whenever the
                        // vertical branch runs.
                        Offset(available.x, available.y)
                    } else Offset.Zero
                }
            }
        }
        // The column's content is banner plus tab row plus pager. The pager is parentHeight minus
        // the tab row, so maxValue equals the banner height, and scrolling to the end hides
        // exactly the banner.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .nestedScroll(nestedScrollConnection)
        ) {
            // Only an InteractiveBottomTabState carries a banner. For any other state type the
            // banner is skipped and the tab row starts at the top.
            val interactiveTabState = home as? InteractiveBottomTabState
            interactiveTabState?.banner?.let {
                // aspectRatio(1f) makes the banner as tall as it is wide.
                RollingBannerStoryCover(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    stories = it.stories,
                    onClick = { cover -> viewModel.onClickBanner(cover) },
                    onStoryVisible = { story ->
                        viewModel.trackTopBannerView(story.id, story.type)
                    }
                )
            }
            // With no tabs, neither the tab row nor the pager is composed, and only the banner and
            // possibly the spinner show.
            if (home.tabs.isNotEmpty()) {
                // The measured tab row height feeds the pager height below, so changing the row's
                // size resizes the pager on the next layout.
                MainScreenTabRow(
                    tabs = home.tabs,
                    currentPage = pagerState.currentPage,
                    onClickTab = { index -> coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates -> tabBarHeight = coordinates.size.height }
                )
                // The pager fills the space left below the tab row.
                HorizontalPager(
                    count = home.tabs.size,
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { (parentHeight - tabBarHeight).toDp() })
                ) { pageIndex ->
                    when (val item = home.tabs.getOrNull(pageIndex) ?: return@HorizontalPager) {
                        is UgcTabItem.HomeTab -> {
                            // Home tab story clicks and story impressions pass false as the final
                            // flag, as the genre and adult pages do. Only the weekday page passes
                            // true.
                            MainTabList(
                                list = mainTabList,
                                playType = PlayType.Interactive,
                                scrollToTopFlow = viewModel.scrollToTopEvents,
                                onClickBanner = viewModel::onClickBanner,
                                onClickDirectAd = viewModel::onClickDirectAd,
                                onClickRandomStory = { viewModel.onClickRandom(ScreenCoverConfig.INTERACTIVE_MAIN_TAB_RANDOM_SECTION.sectionGaParam) },
                                onClickStory = { storyId, playType, index, label, section -> viewModel.playStory(storyId, playType, index, label, section, false) },
                                onClickMore = { viewModel.navigateToSectionMore(it.mainTabSectionInfo, it.genreId, it.title.resolve(context)); viewModel.onMoreChallengeTouched(it.mainTabSectionInfo.gaParam) },
                                onClickReadingStoryOption = { viewModel.emitStoryClick(it.storyCover.storyId, it.storyCover.title, it.storyCover.playType, it.readingId, ScreenCoverConfig.INTERACTIVE_MAIN_TAB_READING_SECTION.sectionGaParam, it.storyCover.labelGaParam) },
                                onBannerStoryFullyVisible = { viewModel.trackTopBannerView(it.id, it.type) },
                                onVerticalStoryFullyVisible = { section, index, story -> viewModel.logStoryEvent(story.storyId, index, story.playType, section, story.title, story.labelGaParam, story.statusGaParam, false) },
                                onTripleRowWithAdmobFullyVisible = viewModel::logSectionImpressions,
                                onTripleRowFullyVisible = viewModel::logBannerItemImpressions,
                                onRankingStoryFullyVisible = { section, index, story -> viewModel.logStoryEvent(story.storyId, index, story.playType, section, story.title, story.labelGAParam, story.statusGaParam, false) },
                                onGenerationStoryFullyVisible = { section, index, stories -> viewModel.logStoryImpressions(index, section, stories) },
                                onAdmobFullyVisible = viewModel::logNativeAdView,
                                onAdmobTouched = viewModel::onSectionTouched,
                                adViewMap = adViewMap,
                                onCreateAdView = { view, index ->
                                    adViewMap["$item$index"] = view
                                }
                            )
                        }

                        is UgcTabItem.DayOfWeekTab -> {
                            // Weekday story clicks may carry null label and section, which are
                            // turned into empty strings. The random-story parameter formats the
                            // current weekday's label into the weekday section parameter, read
                            // from filterStateFlow at click time.
                            WeekdayTabScreen(
                                weekdayTabParameterStateFlow = viewModel.filterStateFlow,
                                storiesFlow = viewModel.weekdayStoryCovers,
                                totalCountFlow = viewModel.recentTotalEventFlow,
                                onChangeWeekday = viewModel::selectWeekday,
                                onClickStory = { storyId, playType, index, label, section -> viewModel.playStory(storyId, playType, index, label.orEmpty(), section.orEmpty(), true) },
                                onChangeSort = viewModel::selectSort,
                                onClickDirectAd = viewModel::onClickDirectAd,
                                scrollToTopFlow = viewModel.scrollToTopEvents,
                                onClickRandomStory = { viewModel.onClickRandom(String.format(ScreenCoverConfig.INTERACTIVE_WEEKDAY_TAB_WEEKDAY.sectionGaParam, viewModel.filterStateFlow.value.weekday.label())) },
                                onClickShowGenreBottomSheet = viewModel::emitGenreSelection,
                                onStoryFullyVisible = { section, index, story -> viewModel.logStoryEvent(story.storyId, index, story.playType, section, story.title, story.labelGaParam, story.statusGaParam, true) },
                                onAdmobFullyVisible = { viewModel.logNativeAdView(it.sectionGaParam) },
                                onAdmobTouched = { viewModel.onSectionTouched(it.sectionGaParam) },
                                onPagingError = viewModel::handleError,
                                adView = adViewMap[item.toString()],
                                onCreateAdView = { adViewMap[item.toString()] = it },
                            )
                        }

                        is UgcTabItem.Genre -> {
                            // A genre tab whose id has no entry in pageMap renders an empty
                            // page.
                            val genreTab = viewModel.pageMap[item.id] ?: return@HorizontalPager
                            // Every genre page shares this one parameter, and only the formatted
                            // argument differs per genre.
                            val sectionTitle = ScreenCoverConfig.INTERACTIVE_GENRE_TAB.sectionGaParam
                            // The screen name is used as a format string with the genre's
                            // gaArgument. The resulting title is passed to the random-story and ad
                            // callbacks.
                            val title = sectionTitle.format(genreTab.genreInfo.gaArgument)
                            // The ad entry is keyed by the genre tab object's string rather than
                            // by the pager item's string.
                            GenreTabList(
                                genreTab = genreTab,
                                playType = PlayType.Interactive,
                                scrollToTopFlow = viewModel.scrollToTopEvents,
                                onClickStory = { storyId, playType, index, label, section -> viewModel.playStory(storyId, playType, index, label, section, false) },
                                onClickRandomStory = { viewModel.onClickRandom(title) },
                                onClickDirectAd = viewModel::onClickDirectAd,
                                onStoryFullyVisible = { section, index, story -> viewModel.logStoryEvent(story.storyId, index, story.playType, section, story.title, story.labelGaParam, story.statusGaParam, false) },
                                onAdmobFullyVisible = { viewModel.logNativeAdView(title) },
                                onAdmobTouched = { viewModel.onSectionTouched(title) },
                                onPagingError = viewModel::handleError,
                                adView = adViewMap[genreTab.toString()],
                                onCreateAdView = { adViewMap[genreTab.toString()] = it },
                            )
                        }

                        is UgcTabItem.Adult -> {
                            // Unlike the genre page, the adult page uses its section parameter
                            // unformatted as the title for random-story and ad callbacks.
                            val title = ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB.sectionGaParam
                            // Content comes from viewModel.contentState rather than from the tab
                            // item, so the item serves only as the ad map key.
                            AdultTabList(
                                adultTabState = viewModel.contentState,
                                playType = PlayType.Interactive,
                                scrollToTopFlow = viewModel.scrollToTopEvents,
                                onClickStory = { storyId, playType, index, label, section -> viewModel.playStory(storyId, playType, index, label, section, false) },
                                onClickRandomStory = { viewModel.onClickRandom(title) },
                                onClickDirectAd = viewModel::onClickDirectAd,
                                onStoryFullyVisible = { section, index, story -> viewModel.logStoryEvent(story.storyId, index, story.playType, section, story.title, story.labelGaParam, story.statusGaParam, false) },
                                onAdmobFullyVisible = { viewModel.logNativeAdView(title) },
                                onAdmobTouched = { viewModel.onSectionTouched(title) },
                                onPagingError = viewModel::handleError,
                                adView = adViewMap[item.toString()],
                                onCreateAdView = { ad -> adViewMap[item.toString()] = ad }
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
        // Drawn after the column inside the box, so the spinner covers the whole padded area on
        // top of the content while loading is true.
        if (home.loading) {
            SpCircularProgressBar(modifier = Modifier.fillMaxSize())
        }
    }
}
