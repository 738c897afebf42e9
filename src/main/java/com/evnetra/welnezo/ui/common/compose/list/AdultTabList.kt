/*
 * Shows a tab's stories as a three-column grid that loads pages as the user scrolls. It reads the
 * current value of a state flow, which supplies the paging flow, an optional direct ad and an
 * optional title. The refresh load state decides what appears. While loading, a centred spinner
 * shows; on an error, the error goes to the caller; otherwise the grid is drawn. In the grid, the
 * ad banner, the title and the empty-list placeholder each take a full row above the paged items.
 * Each paged item is either a story cover or a native ad view, and both report when they become
 * fully visible. Each emission of a separate shared flow jumps the grid back to the top.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.VerticalStoryCover as StoryCoverModel
import com.evnetra.welnezo.model.list.DescType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.itemsPagingIndexed
import com.evnetra.welnezo.ui.common.compose.list.item.Description
import com.evnetra.welnezo.ui.common.compose.list.item.DirectAdBanner
import com.evnetra.welnezo.ui.common.compose.list.item.ListTitleText
import com.evnetra.welnezo.ui.common.compose.list.item.cover.GridVerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.util.onFullyVisible
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverGridView
import com.evnetra.welnezo.R
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

import app.home.state.ComposeAdultTabState
import app.home.state.StoryCoverItem
import display.currentDisplayHeight
import display.currentDisplayWidth
import theme.DescriptionBackground
import theme.ListTitleBackground

/**
 * 성인 탭 무한 스크롤 리스트.
 */
@Composable
fun AdultTabList(
    modifier: Modifier = Modifier,
    adultTabState: StateFlow<ComposeAdultTabState>,
    scrollToTopFlow: SharedFlow<Unit>,
    playType: PlayType,
    onClickStory: (storyId: Int, playType: PlayType, index: Int, genre: String, sectionGaParam: String) -> Unit = { _, _, _, _, _ -> },
    onClickRandomStory: () -> Unit = {},
    onClickDirectAd: (DirectAd) -> Unit = {},
    onStoryFullyVisible: (sectionGaParam: String, index: Int, item: StoryCoverModel) -> Unit = { _, _, _ -> },
    onAdmobFullyVisible: () -> Unit = {},
    onAdmobTouched: () -> Unit = {},
    onPagingError: (Throwable) -> Unit = {},
    adView: ComposeDirectAdBannerView? = null,
    onCreateAdView: (ComposeDirectAdBannerView) -> Unit = {},
) {
    // The context is captured here because the grid's content lambda below is not composable and
    // cannot read LocalContext itself; it is used to resolve the title and build subtitles.
    val context = LocalContext.current
    // Each emission of adultTabState recomposes this function, so the paging flow, direct ad and
    // title are always read from the latest state.
    val tabState by adultTabState.collectAsState()
    // The grid state is remembered before the load-state branch, so the same state object is
    // reused when the grid leaves composition during a refresh and comes back.
    val listState = rememberLazyGridState()
    val stories = tabState.storiesFlow.collectAsLazyPagingItems()
    // 그리드 한 줄 전체(3칸)를 차지하는 span
    val fullSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(3) }
    // The display size is handed to each item's onFullyVisible modifier together with its
    // callback.
    val displayWidth = currentDisplayWidth()
    val displayHeight = currentDisplayHeight()

    // Keyed on Unit, so one collector starts when this enters composition and runs until it
    // leaves. collectLatest cancels a scroll still in progress if a new signal arrives.
    // scrollToItem jumps with no animation to the first row, which is the ad or title row when
    // either is present.
    LaunchedEffect(Unit) {
        scrollToTopFlow.collectLatest { listState.scrollToItem(0, 0) }
    }

    // Only the refresh state is checked, so page loads appended at the end never replace the grid
    // with the spinner.
    when (val refreshState = stories.loadState.refresh) {
        is LoadState.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                SpCircularProgressBar()
            }
        }
        is LoadState.Error -> {
            // Keyed on the error object, so onPagingError runs once per distinct throwable rather
            // than on every recomposition. In this state nothing is drawn.
            LaunchedEffect(refreshState.error) {
                onPagingError(refreshState.error)
            }
        }
        else -> {
            // Reached for NotLoading, after a refresh has finished successfully.
            LazyVerticalGrid(
                modifier = modifier.fillMaxSize(),
                columns = GridCells.Fixed(3),
                state = listState,
                contentPadding = PaddingValues(16.dp, 2.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // With no direct ad in the state, no banner row is added.
                tabState.directAd?.let { directAd ->
                    item(span = fullSpan, contentType = DirectAd::class) {
                        DirectAdBanner(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                            adPopcornType = if (playType == PlayType.Interactive) AdPopcornType.BannerAdPopcornInteractiveTab else AdPopcornType.BannerAdPopcornWebNovelTab,
                            directAd = directAd,
                            onClick = { onClickDirectAd(it) },
                            adView = adView,
                            onCreateAdView = { onCreateAdView(it) },
                        )
                    }
                }

                tabState.title?.let {
                    // The title is resolved to text once, while the grid content is built, and the
                    // item lambda captures the result.
                    val title = it.resolve(context)
                    item(span = fullSpan) {
                        ListTitleText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ListTitleBackground)
                                .padding(top = 24.dp, bottom = 8.dp),
                            title = title,
                        )
                    }
                }

                // After a finished refresh with no stories, the placeholder row appears. Any ad
                // and title rows still show above it.
                if (stories.itemCount == 0) {
                    item(span = fullSpan) {
                        Description(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, bottom = 12.dp)
                                .background(DescriptionBackground, RoundedCornerShape(4.dp))
                                .padding(vertical = 32.dp),
                            type = DescType.Random,
                            onClickButton = { onClickRandomStory() },
                        )
                    }
                }

                // The index given to onStoryFullyVisible is this position in the paged list, while
                // onClickStory receives item.index, a separate value carried by the item.
                itemsPagingIndexed(stories) { index, item ->
                    when (item) {
                        is StoryCoverItem.StoryCover -> {
                            GridVerticalStoryCover(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp, bottom = 12.dp)
                                    .onFullyVisible(displayWidth, displayHeight) {
                                        onStoryFullyVisible(item.sectionGaParam, index, item.story)
                                    },
                                title = item.story.title,
                                imgUrl = item.story.coverImageUrl,
                                subtitle = item.story.buildSubtitle(context),
                                isAdult = item.story.isAdult,
                                onClick = { onClickStory(item.story.storyId, item.story.playType, item.index, item.story.labelGaParam, item.sectionGaParam) },
                            ) {
                                // Stories flagged isUp get the "updated" tag image inside the
                                // cover's trailing content slot.
                                if (item.story.isUp) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                        is StoryCoverItem.AdmobStoryCover -> {
                            // The factory runs only when the view is created. Storing the loaded
                            // ad on the item lets a view recreated after scrolling away reuse it
                            // instead of loading another.
                            AndroidView(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp, bottom = 12.dp)
                                    .onFullyVisible(displayWidth, displayHeight) { onAdmobFullyVisible() },
                                factory = { context ->
                                    AdmobStoryCoverGridView(context).run {
                                        // If an earlier load already set nativeAd, it is bound at
                                        // once. Otherwise an ad is requested, and the success
                                        // callback both caches it on the item and binds it.
                                        item.nativeAd?.let { bindNativeAd(it) } ?: run {
                                            loadAd(
                                                item.admobType,
                                                { nativeAd ->
                                                    item.nativeAd = nativeAd
                                                    bindNativeAd(nativeAd)
                                                },
                                                { onAdmobTouched() },
                                                item.solriZoEventParam,
                                            )
                                        }
                                        // The outer run returns the configured view itself, which
                                        // AndroidView then hosts.
                                        this
                                    }
                                },
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
