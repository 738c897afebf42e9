package com.evnetra.welnezo.ui.common.compose.item.cover

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.evnetra.app.ui.compose.component.etc.ColumnMarginSpacer
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.app.ui.theme.AppShapes
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.GenerationStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.StoryCoverImage

@ExperimentalPagerApi
@Composable
fun GenerationPagerStoryCover(
    modifier: Modifier = Modifier,
    tripleStories: List<List<GenerationStoryCover>>,
    onPageChange: (position: Int) -> Unit,
    onClick: (position: Int, generationStoryCover: GenerationStoryCover) -> Unit
) {
    val pagerState = rememberPagerState()

    // Keyed on Unit, so collection starts once. snapshotFlow emits the current page, 0 at first,
    // and then each new page it settles on.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect {
            onPageChange(it)
        }
    }

    // One page per inner list; an empty outer list shows no pages.
    HorizontalPager(
        count = tripleStories.size,
        modifier = modifier,
        state = pagerState,
        contentPadding = PaddingValues(
            top = 40.dp,
            bottom = 11.dp
        )
    ) { page ->
        tripleStories.getOrNull(page)?.let {
            // Positions are offset by 20 per page, so the second item on page 1 gives 1 + 1 + 20 =
            // 22.
            GenerationTripleStoryCover(
                triple = it,
                onClick = { childPosition, cover ->
                    // each page holds up to 20 stories; positions are 1-based across all pages
                    onClick(
                        childPosition + 1 + (20 * page),
                        cover
                    )
                }
            )
        }
    }
}

@Composable
fun GenerationStoryCover(
    modifier: Modifier = Modifier,
    story: GenerationStoryCover,
    showDivider: Boolean,
    onClick: (story: GenerationStoryCover) -> Unit
) {
    val context = LocalContext.current
    // The same size is used for the image and the text block height, so the two line up.
    val coverSize = CoverSizeType.Square.getDpSize()

    // clickable comes before padding, so the padded area is tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()

            .clickable {
                onClick(story)
            }
            .padding(horizontal = 16.dp)
            .padding(top = 4.dp),

        verticalAlignment = Alignment.Top,
    ) {
        StoryCoverImage(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = DetailDefaults.borderColor,
                    shape = RoundedCornerShape(AppShapes.coverCornerRadius)
                ),
            url = story.coverImageUrl,
            size = coverSize
        )

        RowMarginSpacer(16.dp)

        // weight(1f) gives this column the width left after the image and spacer.
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed to the cover height so the title and subtitle are centred against the image
            // and the divider falls below it.
            Column(
                modifier = Modifier.height(coverSize.height),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = story.title,
                    color = DetailDefaults.titleColor,
                    style = TypographyTokens.themed(TypographyTokens.labelMedium),
                )
                // The subtitle and its spacer appear only when buildSubtitle returns non-null.
                story.buildSubtitle(context)?.let {
                    ColumnMarginSpacer(2.dp)
                    Text(
                        text = it,
                        color = DetailDefaults.subtitleColor,
                        style = TypographyTokens.themed(TypographyTokens.caption),
                    )
                }
            }

            if (showDivider) {
                Divider(
                    modifier = Modifier
                        .padding(
                            top = 4.dp
                        )
                )
            }
        }
    }
}

@Composable
fun GenerationTripleStoryCover(
    modifier: Modifier = Modifier,
    triple: List<GenerationStoryCover>,
    onClick: (position: Int, storyCover: GenerationStoryCover) -> Unit,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first 20 items of a page are drawn, which matches the 20-per-page offset used
        // by the pager's click positions.
        triple.forEachIndexed { position, storyCover ->
            if (position < 20) {
                triple.getOrNull(position)?.let {

                    GenerationStoryCover(
                        story = it,
                        showDivider = position != triple.lastIndex,
                        onClick = {
                            onClick(position, it)
                        }
                    )

                }
            }
        }
    }
}
