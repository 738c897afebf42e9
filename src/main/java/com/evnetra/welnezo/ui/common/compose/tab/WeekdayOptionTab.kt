/*
 * Builds the weekday option bar from two fixed sort types plus a genre filter label. A sort click
 * arrives as an index, which is mapped back through the same list to the matching callback.
 */
package com.evnetra.welnezo.ui.common.compose.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.HomeSortTypeModel

@Composable
fun WeekdayOptionTab(
    modifier: Modifier = Modifier,
    currentGenre: GenreInfo?,
    currentSortType: HomeSortTypeModel,
    totalCount: Int? = null,
    onClickGenre: () -> Unit,
    onClickDailyRankAsc: () -> Unit,
    onClickPublishedDesc: () -> Unit,

    ) {
    val context = LocalContext.current

    // The list order fixes the indices: 0 is daily rank and 1 is newest published, and any other
    // sort type gives indexOf -1.
    val tabs = listOf(
        HomeSortTypeModel.DAILY_RANK_ASC,
        HomeSortTypeModel.PUBLISHED_DESC
    )

    // With no genre, the filter shows the all label string resource; totalCount is passed on
    // unchanged, null included.
    OptionTab(
        modifier = modifier,
        sortList = tabs.map { it.display.asString(LocalContext.current) },
        currentSortIndex = tabs.indexOf(currentSortType),
        onClickSort = {
            when (tabs[it]) {
                HomeSortTypeModel.DAILY_RANK_ASC -> onClickDailyRankAsc()
                HomeSortTypeModel.PUBLISHED_DESC -> onClickPublishedDesc()
                else -> {}
            }
        },
        tailFilter = {
            FilterText(currentGenre?.display?.asString(context) ?: stringResource(R.string.ugc_screen_label_all), totalCount, onClickGenre)
        },
    )
}
