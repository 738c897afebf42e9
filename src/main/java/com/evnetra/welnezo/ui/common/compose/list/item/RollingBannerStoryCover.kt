/*
 * Shows banner stories as an endlessly looping, auto-advancing horizontal pager, with a gradient,
 * the current story's title and content, and a dot indicator on top. The pager has Int.MAX_VALUE
 * pages, and each page index maps to a story by taking it modulo the list size. Three effects
 * drive it: one jumps to a middle page aligned to story 0, one advances a page every three
 * seconds, and one watches the current page to store the visible story and report it to the
 * caller. The stored story feeds the text overlay.
 */
package com.evnetra.welnezo.ui.common.compose.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.BannerCover
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

/**
 * Draws one 6dp circle per story, 4dp apart, and fills only the circle whose index equals
 * currentPage with the on colour; a currentPage outside 0 until size leaves every dot in the off
 * colour.
 */
@Composable
fun RollingBannerIndicator(
    modifier: Modifier = Modifier,
    size: Int,
    currentPage: Int,
) {
    val indicatorWidth = 6.dp
    val indicatorColorOn = DetailDefaults.BannerContent
    val indicatorColorOff = DetailDefaults.IndicatorInactive

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        repeat(size) { index ->
            Box(
                modifier = Modifier
                    .size(indicatorWidth)
                    .background(
                        if (index == currentPage) indicatorColorOn else indicatorColorOff,
                        CircleShape,
                    ),
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RollingBannerStoryCover(
    modifier: Modifier = Modifier,
    stories: List<BannerCover>,
    onClick: (BannerCover) -> Unit,
    onStoryVisible: (BannerCover) -> Unit,
) {
    // The story shown in the text overlay; it stays null until the page collector first maps a
    // page, so there is no overlay before then.
    var currentPageCover by remember { mutableStateOf<BannerCover?>(null) }

    val pagerState = rememberPagerState()

    // Start in the middle of the virtually endless page range, aligned to the first story
    LaunchedEffect(stories.size) {
        // Worked number: with 5 stories, half = 2147483647 / 2 / 5 = 214748364, and the start page
        // 5 * 214748364 = 1073741820 is a multiple of 5, so it maps to story 0 with about a
        // billion pages on either side.
        val half = Int.MAX_VALUE / 2 / stories.size
        pagerState.scrollToPage(stories.size * half)
    }

    // Keyed on the current page, so every page change, by swipe or by the timer, cancels the
    // running loop and starts a fresh three-second wait.
    LaunchedEffect(pagerState.currentPage) {
        launch {
            while (true) {
                delay(3000L) // 3초 대기
                // The scroll runs in NonCancellable because the page change it causes restarts
                // this effect and cancels this coroutine, which would otherwise stop the animation
                // part-way.
                withContext(NonCancellable) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1) // 다음 페이지로 스크롤
                }
            }
        }
    }

    // The parent's latest callback, so visibility reports follow a new one.
    val currentOnStoryVisible by rememberUpdatedState(onStoryVisible)

    // Keyed on the list, so a new list restarts the collector, which maps the current page again.
    LaunchedEffect(stories) {
        // collectLatest drops work for a page once a newer one arrives; the modulo maps the
        // endless index back into the list, e.g. page 1073741823 with 5 stories gives story 3.
        snapshotFlow { pagerState.currentPage }.collectLatest { i ->
            stories.getOrNull(i % stories.size)?.let {
                currentPageCover = it
                currentOnStoryVisible(it)
            }
        }
    }

    Box(
        modifier = modifier,
    ) {
        // Each page draws the story at its index modulo the list size, and getOrNull leaves a page
        // empty when no story is found.
        HorizontalPager(
            count = Int.MAX_VALUE,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { index ->
            val cover = stories.getOrNull(index % stories.size) ?: return@HorizontalPager
            // The whole page is the click target, and it passes its own story to onClick rather
            // than currentPageCover.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onClick(cover) },
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(cover.imageUrl)
                        .crossfade(true)
                        .build(),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.ic_placeholder_horizontal),
                    error = painterResource(R.drawable.ic_placeholder_horizontal),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // The gradient covers the lower 55% of the banner and is drawn after the pager but before
        // the text, so it sits between the image and the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.55f)
                .align(Alignment.BottomStart)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            DetailDefaults.GradientStart,
                            DetailDefaults.GradientEnd,
                        ),
                    ),
                ),
        )

        // The text follows the story chosen by the collector, not the page being dragged, so it
        // changes only when currentPage changes.
        currentPageCover?.let { cover ->
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp),
            ) {
                // Both texts take 65% of the width and end in an ellipsis, after two lines for the
                // title and one line for the content.
                Text(
                    modifier = Modifier.fillMaxWidth(0.65f),
                    text = cover.title,
                    style = TypographyTokens.textStyle(TypographyTokens.Title),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    color = DetailDefaults.BannerContent,
                )

                ColumnMarginSpacer(2)

                Text(
                    modifier = Modifier.fillMaxWidth(0.65f),
                    text = cover.content,
                    style = TypographyTokens.textStyle(TypographyTokens.Content),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = DetailDefaults.BannerContent,
                )

                ColumnMarginSpacer(8)

                // The indicator uses the same modulo mapping as the pager and the collector, so
                // the lit dot matches the story shown.
                RollingBannerIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    size = stories.size,
                    currentPage = pagerState.currentPage % stories.size,
                )
            }
        }
    }
}
