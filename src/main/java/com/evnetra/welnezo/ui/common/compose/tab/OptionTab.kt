/*
 * Composables for a horizontal option bar: OptionTab lays out a scrollable row of sort labels,
 * each drawn by SortText, with a trailing slot where content such as FilterText can sit. Selection
 * is owned by the caller: OptionTab receives currentSortIndex and reports taps through
 * onClickSort, and the highlight only moves when the caller passes a new index. Every click goes
 * through debouncedClickable.
 */
package com.evnetra.welnezo.ui.common.compose.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.app.ui.compose.component.etc.RowMarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.util.debouncedClickable

/**
 * Example: text "Type" with totalCount 3 shows "Type (3)".
 */
@Composable
fun FilterText(
    text: String,
    totalCount: Int?,
    onClick: () -> Unit
) {
    // The count is only appended when it is present and non-zero
    val displayText = if (totalCount != null && totalCount != 0) {
        "$text ($totalCount)"
    } else {
        text
    }

    // The click modifier is on the Row, so the label, spacer and arrow form one tap target.
    Row(
        modifier = Modifier.debouncedClickable(onClick)
    ) {
        Text(
            text = displayText,
            color = DetailDefaults.primaryText,
            style = TypographyTokens.themed(TypographyTokens.bodyLarge)
        )
        RowMarginSpacer(2.0f)

        // Arrow image
        Icon(
            painter = painterResource(id = R.drawable.ic_sort_arrow_down),
            contentDescription = null,
            tint = DetailDefaults.primaryText
        )
    }
}

/**
 * If currentSortIndex matches no position in sortList, no label is drawn as selected.
 */
@Composable
fun OptionTab(
    modifier: Modifier = Modifier,
    sortList: List<String>,
    currentSortIndex: Int,
    onClickSort: (Int) -> Unit,
    tailFilter: @Composable (RowScope.() -> Unit) = {},
) {
    val lazyListState = rememberLazyListState()

    // The effect is keyed on the index, so it runs on first composition and again only when the
    // index changes, scrolling the selected label into view. A newer index cancels the running
    // animation.
    LaunchedEffect(currentSortIndex) {
        lazyListState.animateScrollToItem(currentSortIndex)
    }

    // SpaceBetween keeps the sort labels at the start and pushes tailFilter to the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(DetailDefaults.optionTabBackground, RectangleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LazyRow(
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A divider is added before every label except the first, so three labels get two
            // dividers.
            itemsIndexed(sortList) { index, sortText ->
                if (index > 0) {
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .height(8.dp)
                    )
                    RowMarginSpacer(8.0f)
                }

                // The callback captures the position rather than the text, so labels with the same
                // text stay distinct.
                SortText(
                    text = sortText,
                    selected = index == currentSortIndex,
                    onClick = { onClickSort(index) }
                )
            }
        }
        // The default empty lambda adds nothing at the end of the row.
        tailFilter()
    }
}

@Composable
fun SortText(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The selected label uses primary colour with bodyLarge, and the others use secondary colour
    // with labelMedium.
    val color = if (selected) DetailDefaults.primaryText else DetailDefaults.secondaryText

    val style = if (selected) {
        TypographyTokens.themed(TypographyTokens.bodyLarge)
    } else {
        TypographyTokens.themed(TypographyTokens.labelMedium)
    }

    Text(
        text = text,
        modifier = Modifier.debouncedClickable(onClick),
        color = color,
        style = style
    )
}
