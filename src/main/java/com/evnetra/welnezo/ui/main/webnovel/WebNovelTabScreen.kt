/*
 * Builds the web novel tab screen from the view model's state and sends every user action and
 * impression back to it. The tab list comes from `tabState`. A tab row and a horizontal pager
 * share one pager state, so tapping a tab scrolls the pager and swiping the pager moves the tab
 * selection. Each page picks a list composable by its `UgcTabItem` subtype. Each list gets lambdas
 * that call view model methods for playback, navigation and analytics logging. One ad-view map is
 * shared by all pages, and a progress bar is drawn over everything while the tab state reports
 * loading.
 */
package com.evnetra.welnezo.ui.main.webnovel

import analytics.AnalyticsLogger
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.list.AdultTabList
import com.evnetra.welnezo.ui.common.compose.list.GenreTabList
import com.evnetra.welnezo.ui.common.compose.list.MainTabList
import com.evnetra.welnezo.ui.common.compose.list.WeekdayTabScreen
import com.evnetra.welnezo.ui.common.compose.list.item.rememberAdViewMapState
import com.evnetra.welnezo.ui.common.compose.tab.MainScreenTabRow
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import kotlinx.coroutines.launch
import app.mapper3.UgcTabItem
import com.evnetra.welnezo.model.home.label

/**
 * Stateless toward its caller: all data is read from flows on `viewModel`, and every callback is
 * routed back to it, so the screen holds only UI state (pager position, coroutine scope, ad
 * views).
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun WebNovelTabScreen(
    viewModel: WebNovelTabViewModel,
    paddingValues: PaddingValues,
) {
    // Collected as Compose state, so a new `tabState` value recomposes the screen and rebuilds the
    // tab row and pager from the new `tabs` list.
    val tabState by viewModel.tabState.collectAsState()
    // Only the home tab page reads these sections; genre, adult and weekday pages pull their data
    // from other view model members.
    val mainTabList by viewModel.genreSections.collectAsState()
    val tabs = tabState.tabs
    // Starts on page 0 and is read by both the tab row (for the selected index) and the pager,
    // which keeps the two in step.
    val pagerState = rememberPagerState()
    // Needed because `animateScrollToPage` suspends; the scope is tied to this composition, so a
    // running scroll is cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // Used only to resolve a section title to a string when its "more" button is clicked.
    val context = LocalContext.current
    // Holds ad views across pages, so an ad stays in the map while its page is off screen and can
    // be handed back when that page is composed again.
    val adViewMap = rememberAdViewMapState()

    // Runs each time the screen enters composition and again once the tab state is ready, so a
    // screen shown before its tabs arrive still loads them.
    LaunchedEffect(tabState.isReady) {
        viewModel.loadTabIfNeeded()
    }

    // A `Box` lets the progress bar at the end overlay the tab content instead of taking space
    // below it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // With no tabs, neither the tab row nor the pager is composed, so only the progress
            // bar (if loading) can appear.
            if (tabs.isNotEmpty()) {
                MainScreenTabRow(
                    Modifier.fillMaxWidth(),
                    tabs,
                    pagerState.currentPage,
                    { index ->
                        coroutineScope.launch {
                            // The tab row never sets the selection itself; it follows the pager's
                            // current page once the scroll animation moves it.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
                // `weight(1f)` gives the pager all the column height left under the tab row.
                HorizontalPager(
                    modifier = Modifier
                        .weight(1f),
                    state = pagerState,
                    count = tabs.size
                ) { page ->
                    val tab = tabs.getOrNull(page) ?: return@HorizontalPager
                    // `getOrNull` on the previous line skips a page whose index is past the end of
                    // the current list. Tab types not matched below render an empty page.
                    when (tab) {
                        is UgcTabItem.HomeTab -> {
                            // Arguments are positional, so their order must match `MainTabList`'s
                            // parameters. Ad views here are keyed by the tab's string plus the
                            // slot index: for a tab string S and index 3 the key is "S3". This
                            // gives each ad slot on the home page its own entry.
                            MainTabList(
                                Modifier,
                                mainTabList,
                                PlayType.WebNovel,
                                viewModel.scrollToTopEvents,
                                { viewModel.onClickBanner(it) },
                                { storyId, playType, position, label, section ->
                                    viewModel.playStory(storyId, playType, position, label, section, false)
                                },
                                { directAd -> viewModel.onClickDirectAd(directAd) },
                                { titleModel ->
                                    val title = titleModel.title.asString(context)
                                    // The section info supplies both the analytics parameter and
                                    // the target for navigation.
                                    val sectionInfo = titleModel.mainTabSectionInfo
                                    // Logging happens before `onSectionMoreClick`, so the touch is
                                    // recorded even if navigation then changes the screen.
                                    viewModel.logMoreChallengeTouch(sectionInfo.gaParam)
                                    // The title was resolved to plain text above, so the view
                                    // model receives a `String` rather than a text model.
                                    viewModel.onSectionMoreClick(sectionInfo, titleModel.genreId, title)
                                },
                                {
                                    // The random pick from the home tab always reports the fixed
                                    // main-tab random section parameter.
                                    viewModel.onClickRandom(ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_RANDOM_SECTION.sectionGaParam)
                                },
                                { story ->
                                    val cover = story.storyCover
                                    // Besides the cover fields, this passes the `readingId` of the
                                    // clicked entry from the reading section.
                                    viewModel.emitStoryClick(
                                        cover.storyId,
                                        cover.title,
                                        cover.playType,
                                        story.readingId,
                                        ScreenCoverConfig.INTERACTIVE_MAIN_TAB_READING_SECTION.sectionGaParam,
                                        cover.labelGaParam
                                    )
                                },
                                { cover ->
                                    // Logs the top banner impression
                                    val id = cover.id
                                    // `type` is turned into its `label` for the event, and the id
                                    // is sent as text.
                                    val type = cover.type
                                    // The impression event is sent only when `tabModifier` is
                                    // non-null; otherwise banner views are not logged.
                                    if (viewModel.tabModifier != null) {
                                        AnalyticsLogger.logEvent(
                                            "view_novel_top_banner",
                                            Pair("banner_id", id.toString()),
                                            Pair("banner_type", type.label)
                                        )
                                    }
                                },
                                { section, position, story ->
                                    viewModel.logStoryEvent(
                                        story.storyId, position, story.playType, section,
                                        story.title, story.labelGaParam, story.statusGaParam, false
                                    )
                                },
                                { viewModel.logSectionImpressions(it) },
                                { viewModel.logBannerItemImpressions(it) },
                                { section, position, story ->
                                    viewModel.logStoryEvent(
                                        story.storyId, position, story.playType, section,
                                        story.title, story.labelGAParam, story.statusGaParam, false
                                    )
                                },
                                { section, position, stories ->
                                    viewModel.logStoryImpressions(position, section, stories)
                                },
                                { section -> viewModel.logNativeAdView(section) },
                                { section -> viewModel.onSectionLabelClick(section) },
                                adViewMap,
                                { ad, index -> adViewMap["$tab$index"] = ad }
                            )
                        }

                        is UgcTabItem.Genre -> {
                            // If `pageMap` has no state for this genre id, the page renders
                            // nothing rather than an empty list.
                            val pageState =
                                viewModel.pageMap[tab.id] ?: return@HorizontalPager
                            // Built once per composition from a format template and the genre's
                            // `gaArgument`. The random, native-ad and label-click callbacks of
                            // this page all reuse it.
                            val gaParam =
                                String.format(ScreenCoverConfig.WEB_NOVEL_GENRE_TAB.sectionGaParam, pageState.genreInfo.gaArgument)
                            // Genre, adult and weekday pages store one ad view under the tab's
                            // string alone, passing in the current entry and writing back whatever
                            // the list reports.
                            GenreTabList(
                                Modifier,
                                viewModel.scrollToTopEvents,
                                pageState,
                                PlayType.WebNovel,
                                { storyId, playType, position, label, section ->
                                    viewModel.playStory(storyId, playType, position, label, section, false)
                                },
                                { viewModel.onClickRandom(gaParam) },
                                { directAd -> viewModel.onClickDirectAd(directAd) },
                                { section, position, story ->
                                    viewModel.logStoryEvent(
                                        story.storyId, position, story.playType, section,
                                        story.title, story.labelGaParam, story.statusGaParam, false
                                    )
                                },
                                { viewModel.logNativeAdView(gaParam) },
                                { viewModel.onSectionLabelClick(gaParam) },
                                { viewModel.handleError(it) },
                                adViewMap[tab.toString()],
                                { adViewMap[tab.toString()] = it }
                            )
                        }

                        is UgcTabItem.Adult -> {
                            // Unlike the genre tab, the adult tab uses a constant parameter with
                            // no formatting.
                            val gaParam = ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB.sectionGaParam
                            // `playStory` gets `true` as its last argument here, while the home
                            // and genre tabs pass `false`.
                            AdultTabList(
                                Modifier,
                                viewModel.contentState,
                                viewModel.scrollToTopEvents,
                                PlayType.WebNovel,
                                { storyId, playType, position, label, section ->
                                    viewModel.playStory(storyId, playType, position, label, section, true)
                                },
                                { viewModel.onClickRandom(gaParam) },
                                { directAd -> viewModel.onClickDirectAd(directAd) },
                                { section, position, story ->
                                    viewModel.logStoryEvent(
                                        story.storyId, position, story.playType, section,
                                        story.title, story.labelGaParam, story.statusGaParam, false
                                    )
                                },
                                { viewModel.logNativeAdView(gaParam) },
                                { viewModel.onSectionLabelClick(gaParam) },
                                { viewModel.handleError(it) },
                                adViewMap[tab.toString()],
                                { adViewMap[tab.toString()] = it }
                            )
                        }

                        is UgcTabItem.DayOfWeekTab -> {
                            // The play callback here may get null label and section, so `orEmpty`
                            // turns them into empty strings. Story events from this page are
                            // logged with `true` as the last argument.
                            WeekdayTabScreen(
                                Modifier,
                                viewModel.filterStateFlow,
                                viewModel.weekdayStoryCovers,
                                viewModel.recentTotalEventFlow,
                                viewModel.scrollToTopEvents,
                                { storyId, playType, position, label, section ->
                                    viewModel.playStory(storyId, playType, position, label.orEmpty(), section.orEmpty(), true)
                                },
                                { directAd -> viewModel.onClickDirectAd(directAd) },
                                {
                                    // The weekday is read when the click happens, not at
                                    // composition, so the label names the weekday selected at that
                                    // moment.
                                    viewModel.onClickRandom(
                                        String.format(
                                            ScreenCoverConfig.WEB_NOVEL_WEEKDAY_TAB_WEEKDAY.sectionGaParam,
                                            viewModel.filterStateFlow.value.weekday.label()
                                        )
                                    )
                                },
                                { weekdayTab -> viewModel.selectWeekday(weekdayTab) },
                                { sort -> viewModel.selectSort(sort) },
                                { viewModel.emitGenreSelection() },
                                { section, position, story ->
                                    viewModel.logStoryEvent(
                                        story.storyId, position, story.playType, section,
                                        story.title, story.labelGaParam, story.statusGaParam, true
                                    )
                                },
                                { sectionModel -> viewModel.logNativeAdView(sectionModel.sectionGaParam) },
                                { sectionModel -> viewModel.onSectionLabelClick(sectionModel.sectionGaParam) },
                                { viewModel.handleError(it) },
                                adViewMap[tab.toString()],
                                { adViewMap[tab.toString()] = it }
                            )
                        }

                        else -> {}
                    }
                }
            }
        }

        // Drawn after the column inside the `Box`, so while loading it covers the tabs even when
        // tabs are already shown.
        if (tabState.loading) {
            SpCircularProgressBar(
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
