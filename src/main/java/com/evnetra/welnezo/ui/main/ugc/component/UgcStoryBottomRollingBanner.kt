/*
 * Shows contest notices in a banner that loops without end and moves to the next notice every four
 * seconds. The pager has an effectively unbounded page count, and each page number is mapped onto
 * the list by modulo. That reduced index is shared by the page content, the click handler and the
 * position badge. One effect jumps to the middle of the range, and another restarts the timer
 * whenever the page changes.
 */
package com.evnetra.welnezo.ui.main.ugc.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UgcContest
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppTypography
import theme.ColorToken

@OptIn(ExperimentalPagerApi::class)
@Composable
fun UgcNoticeRollingBanner(
        modifier: Modifier = Modifier,
        notices: List<UgcContest> = emptyList(),
        onClickNotice: (UgcContest) -> Unit = {},
) {
    // Returning early on an empty list keeps the modulo and the division below from ever running
    // with a size of zero.
    if (notices.isEmpty()) return

    val pagerState = rememberPagerState()

    // Keying on notices rebuilds the derived index for a new list. derivedStateOf recomposes
    // readers only when the reduced index changes, not on every raw page change.
    val currentPage by remember(notices) {
        derivedStateOf {
            if (notices.isNotEmpty()) pagerState.currentPage % notices.size else 0
        }
    }

    // Start in the middle of the virtually endless page range, aligned to the first notice
    LaunchedEffect(notices.size) {
        // Integer division truncates the midpoint to a multiple of the size, so the start page
        // maps to notice 0. With 3 notices, 1073741823 / 3 * 3 = 1073741823; with 5 notices it
        // gives 1073741820.
        val initialPage = (Int.MAX_VALUE / 2) / notices.size * notices.size
        // scrollToPage jumps without animating, so the user never sees the long move from page 0.
        pagerState.scrollToPage(initialPage)
    }

    // Keying on the raw page means every change, automatic or swiped, cancels the old loop and
    // starts a fresh four-second wait. A manual swipe therefore resets the timer.
    LaunchedEffect(pagerState.currentPage) {
        // A single notice never scrolls automatically.
        if (notices.size <= 1) return@LaunchedEffect
        launch {
            while (true) {
                delay(4_000)
                // The page change restarts this effect, so the running animation must not be cancelled
                withContext(NonCancellable) { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            }
        }
    }

    // A tap anywhere on the row reports the notice at the reduced index. getOrNull skips the
    // callback if that index is not in the list.
    Row(
            modifier =
                    modifier.clickable { notices.getOrNull(currentPage)?.let { onClickNotice(it) } }
                            .background(ColorToken.BannerBackground)
                            .fillMaxWidth()
                            .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // Swiping is turned off when there is only one notice, so the endless range cannot be
        // scrolled through one item.
        HorizontalPager(
                modifier = Modifier
                        .weight(1f)
                        .padding(top = 10.dp, bottom = 10.dp, end = 8.dp)
                        .wrapContentHeight(),
                count = Int.MAX_VALUE,
                state = pagerState,
                userScrollEnabled = notices.size > 1) { page ->
            val notice = notices.getOrNull(page % notices.size)
            if (notice != null) {
                val titleStyleText = notice.titleStyleText
                // Highlights the styled part of the title when it occurs in it
                val title = buildAnnotatedString {
                    // substringBefore and substringAfter split at the first occurrence only, so
                    // later repeats stay plain. For "Win big prize" with "big", the result is "Win
                    // ", a styled "big" and " prize".
                    titleStyleText?.let { styleText ->
                        if (notice.title.contains(styleText)) {
                            append(notice.title.substringBefore(styleText))
                            withStyle(SpanStyle(fontWeight = FontWeight.j)) { append(styleText) }
                            append(notice.title.substringAfter(styleText))
                        } else {
                            // A style text that is not found in the title leaves the title
                            // unstyled.
                            append(notice.title)
                        }
                    } ?: append(notice.title)
                }
                // Long titles are cut to one line with an ellipsis.
                Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                        color = ColorToken.TextPrimary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.resolve(AppTypography.labelLarge),
                )
            }
        }

        // The badge appears only for several notices. The format receives the 1-based position and
        // the total, for example 2 and 5.
        if (notices.size > 1) {
            Text(
                    text = stringResource(R.string.common_screen_label_attending_count_per_day)
                            .format(currentPage + 1, notices.size),
                    modifier = Modifier
                            .padding(vertical = 10.dp)
                            .padding(end = 16.dp)
                            .background(ColorToken.BadgeBackground, RoundedCornerShape(100))
                            .padding(horizontal = 6.dp, vertical = 4.dp),
                    color = ColorToken.TextPrimary,
                    style = AppTypography.resolve(
                            TextStyle(
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.h,
                                    letterSpacing = (-0.03).em,
                                    lineHeight = 13.sp,
                            )
                    ),
            )
        }
    }
}
