/*
 * Renders a web novel's detail page: one scrolling list holds a cover and synopsis block, a
 * chapter count header and the paged chapter rows, with a toolbar laid over the top and a button
 * panel over the bottom. The screen reads the view model's state, paged chapters and ad-pass
 * flows. User actions go back either as direct view model calls or by posting an Event into one of
 * the view model's holders. The list's scroll position drives the toolbar's opacity, icon theme
 * and title. The smaller composables below are stateless pieces fed from that state, except for
 * the synopsis block, which also tracks whether a teaser video has finished.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.evnetra.app.core.views.compose.component.toolbar.ActionIcon
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarTheme
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.list.item.rememberAdViewState
import com.evnetra.welnezo.ui.common.compose.list.item.cover.SquareStoryCoverImage
import com.evnetra.welnezo.ui.common.compose.list.item.cover.SquareStoryCoverVideo
import com.evnetra.welnezo.ui.common.compose.util.debouncedClickable
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView
import com.evnetra.welnezo.ui.details.common.CommonDetailSynopsisScreen
import event.Event
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.ui.details.CreditDialog
import kotlinx.coroutines.launch
import display.currentDisplayWidth
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.welnezo.ui.main.home.CommonTeaserView
import app.welnezo.content.StorySynopsis
import theme.AppColors
import theme.AppTypography

@Composable
fun WebNovelDetailsScreen(viewModel: WebNovelDetailsViewModel) {
    val state by viewModel.state.collectAsState()
    // Paging items are collected here so that item count, peek and load states all reflect the
    // same snapshot on each recomposition.
    val chapters = viewModel.pagedChapters.collectAsLazyPagingItems()
    val adPassState by viewModel.adPassStateFlow.collectAsState()

    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // Starts WHITE because the list starts at the top, where the toolbar is transparent over the
    // cover image.
    var iconTheme by remember {
        mutableStateOf(ActionToolbarTheme.WHITE)
    }
    var toolbarAlpha by remember {
        mutableFloatStateOf(0f)
    }

    // Recomputed whenever state changes, so the panel slides in once the view model supplies at
    // least one bottom button text and slides out when the list is empty again.
    val showBottomButton by remember {
        derivedStateOf {
            state.bottomButtonTexts.isNotEmpty()
        }
    }
    // Animates between 0 and 1 as loading toggles; it is applied to the whole list below, so the
    // content fades in rather than popping in when loading ends.
    val bottomButtonAlpha by animateFloatAsState(targetValue = if (state.loading) 0f else 1f, label = "")
    val adView = rememberAdViewState()

    // Eight placeholder rows with index 0 fill the list while the first page loads, so the chapter
    // area is not blank.
    val chapterSkeletonList = remember {
        listOf(
            WebNovelChapter(0),
            WebNovelChapter(0),
            WebNovelChapter(0),
            WebNovelChapter(0),
            WebNovelChapter(0),
            WebNovelChapter(0),
            WebNovelChapter(0),
            WebNovelChapter(0)
        )
    }
    val displayWidth = currentDisplayWidth()

    // Keyed on Unit, so the collector starts once and keeps running until the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        launch {
            // Fade the toolbar in while the cover scrolls away and switch to dark icons once it is gone
            snapshotFlow {
                listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
            }.collect { (index, offset) ->
                toolbarAlpha = if (index > 0) {
                    1f
                } else {
                    (offset.toFloat() / displayWidth.coerceAtLeast(1)).coerceIn(0f, 1f)
                }
                // Icons turn dark only when the toolbar background is fully opaque, which is also
                // the condition for the title to appear.
                iconTheme = if (toolbarAlpha >= 1f) ActionToolbarTheme.BLACK else ActionToolbarTheme.WHITE
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .alpha(bottomButtonAlpha),
            state = listState,
            contentPadding = PaddingValues(bottom = 140.dp)
        ) {
            item {
                WebNovelSynopsisItem(
                    state = state.synopsis,
                    adView = adView.value,
                    onLikedClick = { viewModel.onClickLike(state.storyId, state.synopsis.isLike()) },
                    onShareClick = { viewModel.mutableMessageEvent.value = Event(state.storyId.toString()) },
                    onReportStoryClick = { viewModel.showReportDialog() },
                    onCreditClick = { makers ->
                        viewModel.mutableCreditDialogEvent.value = Event(CreditDialog.Data(state.storyId, state.synopsis.getStoryName(), makers))
                    },
                )
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                ChapterHeader(itemCount = state.totalEpisodeCount)
            }
            items(
                count = chapters.itemCount,
                key = { index -> chapters.peek(index)?.id ?: index }
            ) { position ->
                chapters[position]?.let { chapter ->
                    ChapterItem(
                        chapter = chapter,
                        onClick = { viewModel.doChapter(chapter) },
                        onLongClick = { viewModel.showDialog(state.storyId, state.synopsis.getStoryName(), chapter.id, 0, chapter.index) }
                    )
                }
            }

            val refreshState = chapters.loadState.refresh
            if (refreshState is LoadState.Loading) {
                // Skeleton rows appear only on a refresh with no items yet. A refresh that already
                // has items keeps showing them instead.
                if (chapters.itemCount == 0) {
                    items(chapterSkeletonList) { chapter ->
                        ChapterItem(chapter = chapter)
                    }
                }
            } else if (refreshState is LoadState.Error) {
                item {
                    ErrorDescriptionText(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(vertical = 40.dp),
                        text = stringResource(R.string.common_label_description_load_failure)
                    )
                }
            }
            // A spinner row is added at the end while the next page is appending.
            if (chapters.loadState.append == LoadState.Loading) {
                item {
                    SpCircularProgressBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp)
                    )
                }
            }
        }
        Column(modifier = Modifier.align(Alignment.TopCenter)) {
            // A spacer as tall as the status bar fades in together with the toolbar, so the opaque
            // bar also covers the status bar area.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(statusBarHeight)
                    .alpha(toolbarAlpha)
                    .background(AppColors.Background)
            )
            ActionToolbar(
                title = if (iconTheme == ActionToolbarTheme.BLACK) state.synopsis.getStoryName() else "",
                toolbarNavigation = ActionToolbarNavigation.BACK,
                backgroundAlpha = toolbarAlpha,
                onClickNavigation = { viewModel.mutableClickEvent.value = Event(Unit) },
                theme = iconTheme,
                icons = if (state.showLanguageOptionButton) {
                    listOf<@Composable (ActionToolbarTheme) -> Unit>(
                        {
                            ActionIcon(
                                theme = iconTheme,
                                resId = R.drawable.ic_global_language_24_dp,
                                onClick = { viewModel.showLanguageOptions() }
                            )
                        },
                        {
                            ActionIcon(
                                theme = iconTheme,
                                resId = R.drawable.ic_vertical_more_wh,
                                onClick = { viewModel.showReportDialog() }
                            )
                        }
                    )
                } else {
                    listOf<@Composable (ActionToolbarTheme) -> Unit> {
                        ActionIcon(
                            theme = iconTheme,
                            resId = R.drawable.ic_vertical_more_wh,
                            onClick = { viewModel.showReportDialog() }
                        )
                    }
                }
            )
        }
        AnimatedVisibility(
            visible = showBottomButton,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The banner is added only when the ad-pass state has a non-null activatedSkipAds
                // value.
                adPassState.activatedSkipAds?.let { skipAds ->
                    AndroidView(
                        factory = { viewContext ->
                            ComposeDirectAdBannerView(viewContext).apply {
                                // The factory runs only when the view is created, so the banner
                                // reflects the direct ad in the synopsis at that moment. Tapping
                                // it posts the ad's link, if present, through storyNameRequest.
                                state.synopsis.getDirectAd()?.let { directAd -> renderImageBanner(directAd) { directAd.link?.let { viewModel.storyNameRequest.value = Event(it) } } }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    )
                }
                Divider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(AppColors.Background)
                        .padding(16.dp),
                ) {
                    // mapIndexed is used for its side effect of emitting buttons. With two texts
                    // the row is button, 8dp gap, button, and weight 1f gives every button an
                    // equal share of the width.
                    state.bottomButtonTexts.mapIndexed { index, it ->
                        if (index > 0) {
                            RowMarginSpacer(8.dp)
                        }
                        WebNovelDetailsBottomButton(
                            modifier = Modifier.weight(1f),
                            text = it.buttonType.getStringModel().resolve(context),
                            highlight = it.buttonType == WebNovelDetailsState.BottomButtonType.PurchaseAll,
                            onClick = {
                                viewModel.onBottomButtonClick(it)
                            }
                        )
                    }
                }
            }
        }
        // The centered spinner overlays the faded-out list while state.loading is true.
        if (state.loading) {
            SpCircularProgressBar(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Draws the chapter section title, a 3dp dot and the total episode count passed in by the screen.
 * The count string's format is applied to the number converted to text.
 */
@Composable
fun ChapterHeader(
    modifier: Modifier = Modifier,
    itemCount: Int,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.Background)
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.common_screen_label_chapter),
            color = AppColors.TextPrimary,
            style = AppTypography.resolve(AppTypography.Title),
        )
        Spacer(
            modifier = Modifier
                .size(3.dp)
                .background(AppColors.TextSecondary, CircleShape)
        )
        Text(
            text = stringResource(R.string.common_screen_label_item_count).format(itemCount.toString()),
            color = AppColors.TextSecondary,
            style = AppTypography.resolve(AppTypography.Title),
        )
    }
}

/**
 * Draws one chapter row: the chapter number on the left, the price or a free label on the right,
 * and a 1dp inset divider underneath. A chapter whose reading state is not NONE gets the read
 * background and half-transparent number text, so read chapters stand out. Tapping anywhere on the
 * row calls onClick. The price label has its own click handler, which calls onLongClick. Both
 * default to no-ops, so skeleton rows ignore taps.
 */
@Composable
fun ChapterItem(
    chapter: WebNovelChapter,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(if (chapter.readingState == WebNovelChapter.ReadingState.NONE) AppColors.Background else AppColors.ReadBackground)
            .debouncedClickable { onClick() }
    ) {
        // The text row is pinned to the top and both sides; the divider hangs from its bottom with
        // the same width, so the item's height is 69dp plus 1dp.
        val (texts, divider) = createRefs()
        Row(
            modifier = Modifier
                .constrainAs(ref = texts) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .height(69.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.common_screen_label_chapter_number).format(
                    chapter.index.toString()
                ),
                style = AppTypography.resolve(AppTypography.Body),
                color = if (chapter.readingState == WebNovelChapter.ReadingState.NONE) AppColors.TextPrimary else AppColors.TextPrimary.copy(
                    alpha = 0.5f
                )
            )
            Text(
                modifier = Modifier.debouncedClickable { onLongClick() },
                text = if (chapter.price == 0) {
                    stringResource(R.string.common_screen_label_free)
                } else {
                    stringResource(R.string.common_screen_label_price).format(chapter.price)
                },
                style = AppTypography.resolve(AppTypography.Body),
                color = AppColors.TextSecondary,
            )
        }
        Spacer(
            modifier = Modifier
                .constrainAs(divider) {
                    top.linkTo(texts.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(start = 15.dp, end = 15.dp)
                .height(1.dp)
                .background(AppColors.ReadBackground)
        )
    }
}

/**
 * Centered body text in the primary color, used for the failed-load message in the chapter list.
 */
@Composable
fun ErrorDescriptionText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        style = AppTypography.resolve(AppTypography.Body),
        color = AppColors.TextPrimary,
        textAlign = TextAlign.Center,
    )
}

/**
 * A full-width rounded button. The normal style is a filled primary background with
 * background-colored text; the highlighted style inverts this to a background fill with primary
 * text, keeping the primary border in both.
 */
@Composable
fun WebNovelDetailsBottomButton(
    modifier: Modifier = Modifier,
    text: String,
    highlight: Boolean = false,
    onClick: () -> Unit = {},
) {
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (highlight) AppColors.Background else AppColors.primary, shape)
                .border(1.dp, AppColors.primary, shape)
                .clip(shape)
                .debouncedClickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 15.dp),
            text = text,
            style = AppTypography.resolve(AppTypography.Body),
            color = if (highlight) AppColors.primary else AppColors.Background,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Builds the cover area and the shared synopsis content for a web novel. The cover area plays the
 * teaser video over the cover image when the synopsis has a non-empty teaser. A gradient overlay
 * at the top of the cover is shown while showSynopsisButton is true. That flag starts true only
 * when the teaser is null, and it turns false once the teaser video reports Completed. The
 * remaining callbacks are passed through to CommonDetailSynopsisScreen, with the report callback
 * wired to its refresh slot.
 */
@Composable
fun WebNovelSynopsisItem(
    modifier: Modifier = Modifier,
    state: StorySynopsis.WebNovelSynopsis,
    onSynopsisClick: (Boolean) -> Unit = {},
    onTagClick: (String) -> Unit = {},
    onLikedClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onReportStoryClick: () -> Unit = {},
    adView: ComposeDirectAdBannerView? = null,
    onAdClick: (String) -> Unit = {},
    onStoryGameClick: (String) -> Unit = {},
    onCreditClick: (StoryMakers) -> Unit = {},
) {
    val context = LocalContext.current
    val showSynopsisButton = remember {
        mutableStateOf(state.teaser == null)
    }
    Column(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            SquareStoryCoverImage(imgUrl = state.introImageUrl)

            if (!state.teaser.isNullOrEmpty()) {
                SquareStoryCoverVideo(
                    teaserUrl = state.teaser,
                    thumbnailUrl = state.introImageUrl,
                    onStateChangeListener = { videoState, _, _ ->
                        if (videoState == CommonTeaserView.State.Completed) {
                            showSynopsisButton.value = false
                        }
                    }
                )
            } else {
                SquareStoryCoverImage(imgUrl = state.introImageUrl)
            }

            // A 20dp strip with rounded top corners overlaps the cover's bottom edge, so the
            // content below appears to have a rounded top.
            Spacer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(AppColors.Background, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            )
            if (showSynopsisButton.value) {
                Spacer(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .aspectRatio(3.0241935f)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(AppColors.GradientStart, AppColors.GradientEnd)
                            )
                        )
                )
            }
        }
        CommonDetailSynopsisScreen(
            contentData = state,
            onCreditClick = onCreditClick,
            onLikeClick = onLikedClick,
            onShareClick = onShareClick,
            onRefreshClick = onReportStoryClick,
            adView = adView,
            onAdViewRendered = {},
            onAdClick = { onAdClick(it.link.orEmpty()) },
            onPlayStudyClick = {}
        )
    }
}
