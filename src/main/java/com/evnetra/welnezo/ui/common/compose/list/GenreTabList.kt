/*
 * Shows one genre tab as a three-column paged grid of story covers. Paging items from
 * genreTab.storiesFlow are collected, and their refresh load state picks one of three things: a
 * centred spinner, a report of the error to the caller, or the grid itself. The grid can hold an
 * optional direct-ad banner row, then an empty-state row when there are no items, then the paged
 * entries, which are either story covers or AdMob native ad views. Clicks and full-visibility
 * events go back out through the callbacks. A single remembered grid state is shared by the grid
 * and by the effect that scrolls to the top.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.list.DescType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.itemsPagingIndexed
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.list.item.Description
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.compose.list.item.cover.GridVerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.util.onFullyVisible
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView
import app.home.state.GenreTabState
import app.home.state.StoryCoverItem
import app.theme2.DetailDefaults
import display.currentDisplayWidth
import display.currentDisplayHeight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Every callback has a no-op default, so a caller passes only the events it handles. adView and
 * onCreateAdView are handed unchanged to the direct-ad banner.
 */
@Composable
fun GenreTabList(
    modifier: Modifier = Modifier,
    scrollToTopFlow: Flow<Unit>,
    genreTab: GenreTabState,
    playType: PlayType,
    onClickStory: (Int, PlayType, Int, String, String) -> Unit = { _, _, _, _, _ -> },
    onClickRandomStory: () -> Unit = {},
    onClickDirectAd: (DirectAd) -> Unit = {},
    onStoryFullyVisible: (String, Int, VerticalStoryCover) -> Unit = { _, _, _ -> },
    onAdmobFullyVisible: () -> Unit = {},
    onAdmobTouched: () -> Unit = {},
    onPagingError: (Throwable) -> Unit = {},
    adView: ComposeDirectAdBannerView? = null,
    onCreateAdView: (ComposeDirectAdBannerView) -> Unit = {},
) {
    // The context is needed only by story.buildSubtitle to build each cover's subtitle text.
    val context = LocalContext.current
    // The grid state is remembered so the scroll position survives recomposition. The same
    // instance is scrolled by the effect below and passed to LazyVerticalGrid.
    val state = rememberLazyGridState()
    // Refresh, append and item changes in the paged stories cause recomposition here; itemCount
    // and loadState are read from this object.
    val stories = genreTab.storiesFlow.collectAsLazyPagingItems()
    // Spans the whole row of the grid
    val fullSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(3) }
    // The display size is passed to every onFullyVisible modifier below, so each one judges
    // visibility against the same screen bounds.
    val displayWidth = currentDisplayWidth()
    val displayHeight = currentDisplayHeight()

    // Scroll back to the top whenever the flow emits
    LaunchedEffect(Unit) {
        // collectLatest cancels a scroll that has not finished when the flow emits again. Because
        // the effect is keyed on Unit, collection starts once and is not restarted by
        // recomposition.
        scrollToTopFlow.collectLatest { state.scrollToItem(0) }
    }

    // Only the refresh state is checked. Append and prepend loading or errors never swap out the
    // grid, so loading later pages keeps the list on screen.
    when (val refreshLoadState = stories.loadState.refresh) {
        is LoadState.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The spinner fills the whole area and replaces the grid while the first page or a
                // refreshed page loads.
                SpCircularProgressBar()
            }
        }

        is LoadState.Error -> LaunchedEffect(refreshLoadState) { onPagingError(refreshLoadState.error) }

        else -> {
            // Any refresh state other than Loading or Error shows the grid. It has three fixed
            // columns, which matches GridItemSpan(3) in fullSpan, so full-span rows cover the
            // whole width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = modifier.fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The banner row appears only when the tab has a direct ad, and it stays above the
                // empty-state row as well. Setting contentType lets the grid reuse compositions
                // only between items of the same kind.
                genreTab.directAd?.let { directAd ->
                    item(
                        span = fullSpan,
                        contentType = DirectAd::class
                    ) {
                        // The banner type comes from playType: Interactive picks the
                        // interactive-tab type, and any other play type falls to the web-novel-tab
                        // type.
                        DirectAdBanner(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            adPopcornType = if (playType == PlayType.Interactive) {
                                AdPopcornType.BannerAdPopcornInteractiveTab
                            } else {
                                AdPopcornType.BannerAdPopcornWebNovelTab
                            },
                            directAd = directAd,
                            onClick = { onClickDirectAd(it) },
                            adView = adView,
                            onCreateAdView = { onCreateAdView(it) },
                        )
                    }
                }

                // An item count of zero here, outside the Loading and Error branches, means the
                // load finished with nothing in it. That case shows a Random-type description
                // whose button calls onClickRandomStory.
                if (stories.itemCount == 0) {
                    item(
                        span = fullSpan
                    ) {
                        Description(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, bottom = 12.dp)
                                .background(
                                    DetailDefaults.descriptionBackground,
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(vertical = 32.dp),
                            type = DescType.Random,
                            onClickButton = { onClickRandomStory() }
                        )
                    }
                }

                // Each paged entry is one of two kinds. A story cover becomes a grid cell. An
                // AdMob entry becomes a native ad view whose factory binds storyItem.nativeAd if
                // it is set. If it is not set, the factory loads an ad and stores the result on
                // the item, so a recreated view binds the stored ad instead of loading again. Any
                // other subtype renders nothing but still takes up a grid slot.
                itemsPagingIndexed(stories) { index, storyItem ->
                    when (storyItem) {
                        is StoryCoverItem.StoryCover -> {
                            val story = storyItem.story

                            // Story cells use 4dp top and 12dp bottom padding, the same as ad
                            // cells and the empty-state row, so row spacing stays even.
                            GridVerticalStoryCover(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp, bottom = 12.dp)
                                    .onFullyVisible(displayWidth, displayHeight) {
                                        // The visibility event reports the grid position index,
                                        // while the click below reports storyItem.index. The two
                                        // can differ, for example when ad entries sit between
                                        // stories.
                                        onStoryFullyVisible(storyItem.sectionGaParam, index, story)
                                    },
                                onClick = {
                                    onClickStory(
                                        story.storyId,
                                        story.playType,
                                        storyItem.index,
                                        story.labelGaParam,
                                        storyItem.sectionGaParam
                                    )
                                },
                                imgUrl = story.coverImageUrl,
                                title = story.title,
                                subtitle = story.buildSubtitle(context),
                                isAdult = story.isAdult,
                                titleTagContent = {
                                    if (story.isUp) {
                                        // The updated tag is drawn only for stories flagged isUp.
                                        // It has a null content description, so accessibility
                                        // services treat it as decoration.
                                        Image(
                                            painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                                            contentDescription = null
                                        )
                                    }
                                }
                            )
                        }

                        is StoryCoverItem.AdmobStoryCover -> AndroidView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, bottom = 12.dp)
                                .onFullyVisible(displayWidth, displayHeight) {
                                    // This fires from the ad view's onFullyVisible modifier and is
                                    // separate from onAdmobTouched, which the ad load reports
                                    // through onAdOpened.
                                    onAdmobFullyVisible()
                                },
                            factory = { context ->
                                AdmobStoryCoverGridView(context).also { view ->
                                    storyItem.nativeAd?.let { browseAd ->
                                        view.bindNativeAd(browseAd)
                                    } ?: view.loadAd(
                                        admobType = storyItem.admobType,
                                        onComplete = { nativeAd ->
                                            storyItem.nativeAd = nativeAd

                                            view.bindNativeAd(nativeAd)
                                        },
                                        onAdOpened = { onAdmobTouched() },
                                        solriZoEventParam = storyItem.solriZoEventParam
                                    )
                                }
                            }
                        )

                        else -> {}
                    }
                }
            }
        }
    }
}
