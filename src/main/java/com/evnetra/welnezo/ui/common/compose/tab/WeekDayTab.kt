/*
 * Draws a row of weekday tabs, spread evenly across the width, with a 1dp divider beneath it. Each
 * tab is a circle whose colours and text style depend on whether it equals the selected item.
 * Selection is not stored here: a click only reports the tapped tab, so the caller must pass a new
 * selectedTabItem for the highlight to move.
 */
package com.evnetra.welnezo.ui.common.compose.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.label
import theme.AppColors
import theme.AppTypography

/**
 * One tab: the clickable outer box is 44dp tall while the circle is 30dp, so taps just around the
 * circle still report this tab.
 */
@Composable
fun ByDayTabItem(tabModel: WeekdayTab, isSelected: Boolean, onclick: (WeekdayTab) -> Unit) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .height(44.dp)
            .clickable {
                onclick(tabModel)
            }
    ) {
        // The circle is centred in the outer box; the selected tab gets the selected background
        // and every other tab the unselected one.
        Box(
            Modifier
                .size(30.dp)
                .background(
                    if (isSelected) AppColors.SelectedDayBackground else AppColors.UnselectedDayBackground,
                    CircleShape
                )
                .align(Alignment.Center)
        ) {
            // The text comes from the label() extension on the tab model; a selected tab draws it
            // in the Background colour with the selected label style.
            val dayText = tabModel.label()
            Text(
                text = dayText,
                modifier = Modifier.align(Alignment.Center),

                color = if (isSelected) AppColors.Background else AppColors.UnselectedDayText,
                style = if (isSelected) AppTypography.textStyle(AppTypography.SelectedTabLabel) else AppTypography.textStyle(
                    AppTypography.TabLabel
                )

            )
        }
    }
}

@Composable
fun WeekDayTab(
    modifier: Modifier = Modifier,
    tabItems: List<WeekdayTab>,
    selectedTabItem: WeekdayTab,
    onClickTabItem: (WeekdayTab) -> Unit
) {
    Column {

        // The caller's modifier is applied only to this row, so it never changes the divider below
        // it.
        Row(
            modifier = modifier
                .background(AppColors.Background)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Selection is decided by equality: if selectedTabItem matches no entry, no tab is
            // highlighted, and if several entries are equal to it, each of them is.
            tabItems.forEach { item ->
                ByDayTabItem(item, isSelected = item == selectedTabItem) { selectedTab ->
                    onClickTabItem(
                        selectedTab
                    )
                }
            }
        }

        // Bottom divider line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.DividerColor)
        )
    }
}
