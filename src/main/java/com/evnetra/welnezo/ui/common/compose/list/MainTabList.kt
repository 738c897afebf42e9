/*
 * Renders a home tab as one vertical lazy list, turning each HomeSectionItem in the given list
 * into one list item whose composable depends on the item's subtype. The caller supplies the click
 * and visibility callbacks, and they pass straight through to the per-section composables. Apart
 * from the scroll state, this function keeps no state of its own. A SharedFlow from the caller
 * drives scrolling back to the top. Display width and height are read at this level and handed to
 * the rows that take them, while direct ad banners also get a caller-owned map of ad views, a
 * creation callback and their list position.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.GenerationStoryCover
import com.evnetra.welnezo.model.home.RankingStoryCover
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import display.currentDisplayHeight
import display.currentDisplayWidth
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import app.home.state.HomeSectionItem

@Composable
fun MainTabList(
    modifier: Modifier = Modifier,
    list: List<HomeSectionItem>,
    playType: PlayType,
    scrollToTopFlow: SharedFlow<Unit>,

    onClickBanner: (BannerCover) -> Unit = {},
    onClickStory: (coverId: Int, ptag: PlayType, contentId: Int, lnb: String, etcCtag: String) -> Unit = { _, _, _, _, _ -> },
    onClickDirectAd: (DirectAd) -> Unit = {},
    onClickMore: (HomeSectionItem.SectionTitle) -> Unit = {},
    onClickRandomStory: () -> Unit = {},
    onClickReadingStoryOption: (VerticalReadingStoryCover) -> Unit = {},
    onBannerStoryFullyVisible: (BannerCover) -> Unit = {},
    onVerticalStoryFullyVisible: (event: String, section: Int, item: VerticalStoryCover) -> Unit = { _, _, _ -> },
    onTripleRowWithAdmobFullyVisible: (HomeSectionItem.TripleStoriesWithAdmobNativeRow) -> Unit = {},
    onTripleRowFullyVisible: (HomeSectionItem.TripleStoriesRow) -> Unit = {},
    onRankingStoryFullyVisible: (event: String, section: Int, item: RankingStoryCover) -> Unit = { _, _, _ -> },
    onGenerationStoryFullyVisible: (event: String, section: Int, item: List<GenerationStoryCover>) -> Unit = { _, _, _ -> },
    onAdmobFullyVisible: (group: String) -> Unit = {},
    onAdmobTouched: (group: String) -> Unit = {},

    adViewMap: Map<String, ComposeDirectAdBannerView?> = mapOf(),
    onCreateAdView: (ComposeDirectAdBannerView, Int) -> Unit = { _, _ -> },
) {

    // Remembered across recompositions, so the scroll position survives updates to the list, and
    // it is the handle the scroll-to-top collector uses.
    val lazyListState = rememberLazyListState()

    val context = LocalContext.current
    // Read once per composition of this function and passed as arguments to the story rows, so
    // every row in one pass sizes against the same width and height.
    val displayWidth = currentDisplayWidth()
    val displayHeight = currentDisplayHeight()

    // Jump back to the first item whenever the flow emits.
    LaunchedEffect(key1 = Unit, block = {
        scrollToTopFlow.collectLatest {
            // The Unit key starts this collector once, when MainTabList enters composition, and
            // keeps it running across recompositions. Because of collectLatest, a new emission
            // cancels a scroll that is still suspended. scrollToItem jumps to the first item
            // without animating.
            lazyListState.scrollToItem(0)
        }
    })

    LazyColumn(
        modifier = modifier.padding(),
        state = lazyListState
    ) {
        // Each branch below emits exactly one lazy item, so lazy index i corresponds to list[i],
        // and index 0 is the first section. The key is that same index, which keeps keys unique
        // but ties any state remembered inside an item to its position rather than to the section
        // it shows.
        list.forEachIndexed { index, item ->
            when (item) {
                is HomeSectionItem.RollingBanner -> {
                    // contentType is the section's subtype, so while scrolling, LazyColumn reuses
                    // a composition only for items of the same kind.
                    item(
                        key = index,
                        contentType = HomeSectionItem.RollingBanner::class
                    ) {
                        MainTabListRollingBannerItem(
                            item = item,
                            onClickBanner = onClickBanner,
                            onBannerStoryFullyVisible = onBannerStoryFullyVisible,
                        )
                    }
                }

                is HomeSectionItem.DirectAdBanner -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.DirectAdBanner::class
                    ) {
                        // The list position goes in as index, the same value used as this item's
                        // key, together with the caller's adViewMap and onCreateAdView.
                        DirectAdBannerItem(
                            playType = playType,
                            item = item,
                            onClickDirectAd = onClickDirectAd,
                            adViewMap = adViewMap,
                            index = index,
                            onCreateAdView = onCreateAdView
                        )
                    }
                }

                is HomeSectionItem.SectionTitle -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.SectionTitle::class
                    ) {
                        // Receives the Context read from LocalContext at the top, along with
                        // onClickMore, whose parameter type is SectionTitle.
                        SectionTitleItem(
                            item,
                            context,
                            onClickMore
                        )
                    }
                }

                is HomeSectionItem.LazyRowStories -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.LazyRowStories::class
                    ) {
                        // Among all the sections here, only this row receives both
                        // onAdmobFullyVisible and onAdmobTouched, next to the story click and
                        // vertical-story visibility callbacks.
                        LazyRowStoriesItem(
                            item,
                            onClickStory,
                            onVerticalStoryFullyVisible,
                            onAdmobFullyVisible,
                            onAdmobTouched,
                            displayWidth,
                            displayHeight
                        )
                    }
                }

                is HomeSectionItem.TripleStoriesRow -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.TripleStoriesRow::class
                    ) {
                        // Plain triple row: it gets the display size, onClickStory and a
                        // visibility callback that takes the whole TripleStoriesRow, but no ad
                        // callbacks.
                        TripleStoriesRowItem(
                            displayWidth,
                            displayHeight,
                            onTripleRowFullyVisible,
                            item,
                            onClickStory
                        )
                    }
                }

                is HomeSectionItem.TripleStoriesWithAdmobNativeRow -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.TripleStoriesWithAdmobNativeRow::class
                    ) {
                        // Admob variant of the triple row: it receives onAdmobTouched but not
                        // onAdmobFullyVisible, and its visibility callback takes the whole
                        // TripleStoriesWithAdmobNativeRow.
                        TripleStoryRowItem(
                            displayWidth,
                            displayHeight,
                            onTripleRowWithAdmobFullyVisible,
                            item,
                            onClickStory,
                            onAdmobTouched
                        )
                    }
                }

                is HomeSectionItem.Ranking -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.Ranking::class
                    ) {
                        // Ranking rows get the display size and a visibility callback keyed by
                        // event name and section number for a single RankingStoryCover.
                        RankingStoryItem(
                            onClickStory = onClickStory,
                            item = item,
                            displayWidth = displayWidth,
                            displayHeight = displayHeight,
                            onRankingStoryFullyVisible = onRankingStoryFullyVisible,
                        )
                    }
                }

                is HomeSectionItem.GenerationStories -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.GenerationStories::class
                    ) {
                        // Unlike the story rows, this section gets no display size. Its visibility
                        // callback receives a list of GenerationStoryCover rather than a single
                        // cover.
                        GenerationStoriesItem(
                            item = item,
                            onClickStory = onClickStory,
                            onGenerationStoryFullyVisible = onGenerationStoryFullyVisible,
                        )
                    }
                }

                is HomeSectionItem.Random -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.Random::class
                    ) {
                        // Only onClickRandomStory is forwarded, and nothing from the Random item
                        // itself is passed down.
                        RandomButtonItem(onClickRandomStory)
                    }
                }

                is HomeSectionItem.LazyRowReadingStories -> {
                    item(
                        key = index,
                        contentType = HomeSectionItem.LazyRowStories::class
                    ) {
                        // Reading stories get onClickReadingStoryOption, which takes a
                        // VerticalReadingStoryCover, alongside the ordinary onClickStory. No
                        // visibility callback or display size is passed.
                        MainTabListReadingItem(
                            item = item,
                            onClickReadingStoryOption = onClickReadingStoryOption,
                            onClickStory = onClickStory
                        )
                    }
                }
            }
        }
    }
}
