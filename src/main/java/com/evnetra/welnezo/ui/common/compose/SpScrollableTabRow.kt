package com.evnetra.welnezo.ui.common.compose

import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults

/**
 * A scrollable tab row that starts at the screen edge, on the screen's own background, with no divider; the
 * selected tab is underlined in the selected content colour.
 */
@Composable
fun SpScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = Color.Transparent,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            tabPositions.getOrNull(selectedTabIndex)?.let {
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(it),
                    color = DetailDefaults.selectedContentColor,
                )
            }
        },
        divider = {},
        tabs = tabs,
    )
}
