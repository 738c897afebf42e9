/*
 * Renders a title followed by a horizontally scrolling row of story cards, all on the base
 * background color. The title string and the card size are resolved once per composition and
 * shared by every card. Each card receives its list index along with the caller's click and
 * visibility callbacks, so those callbacks decide what a tap or an impression does.
 */
package com.evnetra.welnezo.ui.main.ugc.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.ListTitleText
import dimens.calculateCardHeight
import dimens.calculateCardWidth
import app.theme2.DetailDefaults

/**
 * 오늘의 장르 베스트 섹션.
 *
 * - "오늘의 장르 베스트" 타이틀 (ListTitleText)
 * - 가로 스크롤 카드 목록
 *
 * @param stories 표시할 장르 베스트 카드 목록
 * @param onStoryClick 카드 탭 콜백
 * @param onStoryVisible 카드 가시화 콜백
 */
@Composable
fun TodayBestUgcSection(
    modifier: Modifier = Modifier,
    stories: List<UgcStoryCover>,
    onStoryClick: (UgcStoryCover) -> Unit = {},
    onStoryVisible: (Int, UgcStoryCover) -> Unit = { _, _ -> },
) {
    // Width and height are computed once, outside the LazyRow, so every card in the row gets the
    // same size.
    val cardWidth = calculateCardWidth()
    val cardHeight = calculateCardHeight()
    val todayGenreBestText = stringResource(id = R.string.ugc_screen_title_today_genre_best)
    Column(
        modifier = modifier.background(DetailDefaults.baseColor),
    ) {
        // The title's 16.dp horizontal padding matches the row's horizontal content padding, so
        // the title text and the first card start at the same offset.
        ListTitleText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 4.dp)
                .padding(horizontal = 16.dp),
            text = todayGenreBestText,
        )
        // The title's 4.dp bottom padding plus this row's 4.dp top padding leave 8.dp between the
        // title and the cards.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 20.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // itemsIndexed supplies each story's position in stories as the card's index. If
            // stories is empty, only the title is shown.
            itemsIndexed(stories) { index, story ->
                TodayGenreBestCard(
                    story = story,
                    index = index,
                    cardWidth = cardWidth,
                    cardHeight = cardHeight,
                    onStoryVisible = onStoryVisible,
                    onCardClick = onStoryClick,
                )
            }
        }
    }
}
