/*
 * Renders the chapter-finish body from the view model's uiState. Idle clears the main activity
 * state and navigates back with an error, Hidden only refreshes the main activity, and states
 * other than Content draw nothing. Content stacks a weighted scrolling column of optional
 * sections, each shown only when its data is present, above a next-action area pinned at the
 * bottom. Most callbacks are small action objects built from the fragment plus the current state
 * or item. Scroll and ad view states come from the caller, since the scaffold creates a new
 * instance of this class whenever its body recomposes.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.DividerBold
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.chat.ending.compose.ChatFinalEnding
import com.evnetra.welnezo.ui.chat.ending.compose.ChatEndingStat
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterBottomSheet
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterCategory
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterComments
import com.evnetra.welnezo.ui.chat.ending.compose.FinishChapterRecommendStories
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import com.evnetra.welnezo.ui.common.compose.util.debouncedClickable
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import dimens.Dimens
import app.welnezo.ending.EndingUiState
import theme.AppColors
import theme.AppShapes

// 챕터 완료 화면 Scaffold 의 본문 영역.
internal class FinishChapterComposeContent(
    private val fragment: FinishChapterFragment,
    private val scrollState: ScrollState,
    private val adView: MutableState<ComposeDirectAdBannerView?>,
    private val view: ComposeView,
) {

    /**
     * Receives the scaffold's inner padding and applies it to the outer Box, so the body is laid
     * out below the top bar.
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
            // collectAsState recomposes this block on each new state. Copying the value into state
            // lets each branch smart-cast, which the delegated property cannot do.
            val uiState by fragment.viewModel.uiState.collectAsState()
            when (val state = uiState) {
                is EndingUiState.Idle -> {
                    // In Idle, the main activity state is cleared first and then the screen
                    // navigates back with an error. Nothing is drawn.
                    fragment.clearMainActivityState()
                    fragment.navigateBackWithError()
                }
                is EndingUiState.Hidden -> {
                    // Hidden draws nothing and only refreshes the main activity. Unlike Idle and
                    // Content, it does not clear the main activity state.
                    fragment.refreshMainActivity()
                }
                is EndingUiState.Content -> {
                    fragment.clearMainActivityState()
                    // 스크롤 본문 아래에 다음 행동 영역을 고정한다.
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                    // weight(1f) gives this scrolling column only the height left after the
                    // unweighted next-action area is measured, which keeps that area pinned below
                    // it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(scrollState)
                    ) {
                        // The final-ending section appears only when finalEnding is non-null. Its
                        // share and download actions also receive the whole Content state.
                        state.finalEnding?.let { finalEnding ->
                            ColumnMarginSpacer(24)
                            Row(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth()
                                    .padding(horizontal = Dimens.horizontalPadding),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                FinishChapterCategory(
                                    title = stringResource(R.string.finalending_screen_title_player_report),
                                    numText = null
                                )
                            }
                            ColumnMarginSpacer(8)
                            ChatFinalEnding(
                                ending = finalEnding,
                                onShare = ShareAction(fragment, finalEnding, state),
                                onDownload = DownloadImageAction(fragment, finalEnding, state),
                                onPlayerReport = ShowPlayerReportAction(fragment, finalEnding)
                            )
                        }

                        // Stats, like the other sections, are skipped entirely when null, and no
                        // spacer is left behind.
                        state.endingStats?.let { endingStats ->
                            ChatEndingStat(
                                chatStat = endingStats,
                                onMore = NextEpisodeStatsAction(fragment)
                            )
                        }

                        // This divider is drawn even when every section above it is null.
                        DividerBold()

                        // The comment list action gets the whole state, while the magnify action
                        // needs only the fragment.
                        state.comments?.let { comments ->
                            FinishChapterComments(
                                chatComments = comments,
                                onMagnify = CommentImageAction(fragment),
                                onCommentList = CommentTypeAction(fragment, state)
                            )
                        }

                        // AdMob 다이렉트 배너 영역
                        AnimatedVisibility(
                            visible = state.directAd != null,
                            content = {
                                DirectAdBannerContent(state = uiState, adView = adView, fragment = fragment)
                            }
                        )

                        // The banner section appears only when adBanner is non-null and is
                        // preceded by a spacer of 12.
                        state.adBanner?.let { banner ->
                            ColumnMarginSpacer(12)
                            // The image fills the padded width at a 10:3 ratio and is cropped to
                            // fit, so a 300 dp wide slot is 90 dp tall. The impression is logged
                            // from onSuccess, so it is recorded only after the image has loaded,
                            // not when the slot is composed.
                            SubcomposeAsyncImage(
                                modifier = Modifier
                                    .padding(horizontal = Dimens.horizontalPadding)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .aspectRatio(10f / 3f)
                                    .clip(AppShapes.rounded)
                                    .background(AppColors.imagePlaceholder, RectangleShape)
                                    .debouncedClickable {
                                        // A new AdBannerClickAction is built for each click and
                                        // invoked at once, so it uses the banner of the current
                                        // composition.
                                        AdBannerClickAction(banner, fragment)()
                                    },
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(banner.imageUrl)
                                    .allowHardware(false)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = null,
                                onSuccess = {
                                    banner.gaParam.logImpression(null, false)
                                },
                                contentScale = ContentScale.Crop
                            )
                        }

                        // The horizontal padding value is reused here as a vertical gap before the
                        // divider.
                        ColumnMarginSpacer(Dimens.horizontalPadding)

                        DividerBold()

                        // Each recommendation group is rendered in list order, with its title
                        // resolved to text through the ComposeView's context. A null list draws
                        // nothing.
                        state.recommendStories?.forEachIndexed { index, recommendStory ->
                            FinishChapterRecommendStories(
                                title = recommendStory.title.asString(view.context),
                                recommendStories = recommendStory.stories,
                                visibleItem = RecommendedStoryClickAction(fragment, recommendStory),
                                onClick = RecommendedStoryTapAction(fragment, recommendStory)
                            )
                            // Only the last group gets a trailing spacer of 20. With three groups,
                            // indices 0 and 1 are skipped and index 2 equals lastIndex. An empty
                            // list adds no spacer.
                            if (index == state.recommendStories.lastIndex) {
                                ColumnMarginSpacer(20)
                            }
                        }
                    }

                        // The next-action area sits outside the scroll column, so it stays visible
                        // while the body scrolls. When nextAction is null, the scroll column takes
                        // the full height.
                        state.nextAction?.let { nextAction ->
                            FinishChapterBottomSheet(
                                nextActionEntity = nextAction,
                                onGoToEndingCollection = GoToEndingCollectionAction(fragment),
                                onPlayNextEpisode = PlayNextChapterAction(fragment),
                                onPurchase = NeedPurchaseAction(fragment),
                                onEnablePush = SetPushNextChapterAction(fragment)
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
