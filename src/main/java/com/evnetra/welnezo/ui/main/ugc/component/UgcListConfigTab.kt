/*
 * Draws a settings bar for a UGC list. On the left is a horizontally scrollable row of three sort
 * options with thin dividers between them. On the right is the current play-type filter label with
 * a down arrow. Each option is drawn by ChallengeFilterItem, which shows its sort type's display
 * text and turns bold and primary-coloured when it matches currentSortType. The bar keeps no
 * selection state of its own: taps go out through onClickSort and onClickFilter. The highlight
 * changes only when the caller passes new values on a later composition.
 */
package com.evnetra.welnezo.ui.main.ugc.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

@Composable
fun ChallengeFilterItem(
    modifier: Modifier = Modifier,
    sortType: UgcSortType,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    // The context is needed because the display text is resolved with getString(context), not with
    // a composable string lookup.
    val context = LocalContext.current
    // clickable comes before padding, so the 8dp padding counts as part of the tap target.
    Text(
        text = sortType.display.getString(context),
        modifier = modifier
            .clickable { onClick() }
            .padding(8.dp),
        color = if (isSelected) {
            DetailDefaults.TextPrimary
        } else {
            DetailDefaults.TextSecondary
        },
        style = TypographyTokens.themed(TypographyTokens.labelMedium).copy(
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
        )
    )
}


@Composable
fun UgcListConfigTab(
    modifier: Modifier = Modifier,
    currentSortType: UgcSortType,
    currentFilterType: UgcPlayType,
    showFilterType: Boolean = true,
    onClickSort: (UgcSortType) -> Unit = {},
    onClickFilter: () -> Unit = {}
) {
    // Remembering the scroll state keeps the horizontal offset when a tap recomposes the bar.
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    Row(
        modifier = modifier
            .background(DetailDefaults.Background)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the sort row the width that is left once the filter row has been
        // measured. Long labels then scroll instead of pushing the filter off the edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(scrollState)
                .padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each option compares currentSortType with its own constant. If the caller passes a
            // sort type other than these three, no option is shown as selected.
            UgcSortType.MOST_POPULAR.let { sortType ->
                ChallengeFilterItem(
                    sortType = sortType,
                    onClick = {
                        onClickSort(UgcSortType.MOST_POPULAR)
                    },
                    isSelected = currentSortType == sortType
                )
            }
            // The 1dp by 12dp divider is drawn only between options, so three options get two
            // dividers.
            Spacer(
                modifier = Modifier
                    .background(DetailDefaults.Divider)
                    .height(12.dp)
                    .width(1.dp)
            )
            UgcSortType.LATEST_UPDATED.let { sortType ->
                ChallengeFilterItem(
                    sortType = sortType,
                    onClick = {
                        onClickSort(UgcSortType.LATEST_UPDATED)
                    },
                    isSelected = currentSortType == sortType
                )
            }
            Spacer(
                modifier = Modifier
                    .background(DetailDefaults.Divider)
                    .height(12.dp)
                    .width(1.dp)
            )
            UgcSortType.NUM_VIEWS.let { sortType ->
                ChallengeFilterItem(
                    sortType = sortType,
                    onClick = {
                        onClickSort(UgcSortType.NUM_VIEWS)
                    },
                    isSelected = currentSortType == sortType
                )
            }
        }

        // The filter stays in the layout and is only hidden when not shown
        Row(
            modifier = Modifier
                .clickable(enabled = showFilterType) { onClickFilter() }
                .padding(vertical = 8.dp)
                .padding(end = 16.dp)
                .alpha(if (showFilterType) 1f else 0f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // At alpha 0 the row keeps its width, so the weighted sort row is the same size
            // whether or not the filter is shown. clickable(enabled = showFilterType) stops the
            // invisible row from taking taps.
            Text(
                text = currentFilterType.display.getString(context),
                color = DetailDefaults.TextPrimary,
                style = TypographyTokens.themed(TypographyTokens.labelSmall)
            )
            RowMarginSpacer(2)
            // With a null content description, accessibility services read only the filter text
            // beside the arrow.
            Icon(
                painter = painterResource(R.drawable.ic_sort_arrow_down),
                contentDescription = null
            )
        }
    }
}
