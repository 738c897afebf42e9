/*
 * Renders the today-best section: nothing at all when the list is empty, otherwise
 * TodayBestUgcSection followed by a divider. Click and visibility callbacks are wrapped in
 * remembered function objects, so their instances stay the same across recompositions until a
 * different callback is passed.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults
import com.evnetra.welnezo.model.UgcTodayBestStoryCover
import com.evnetra.welnezo.ui.main.ugc.component.TodayBestUgcSection

private class UgcMainTabScreenTodayBestItem(
    private val todayBestStories: List<UgcTodayBestStoryCover>,
    private val onClickTodayBestStory: (UgcTodayBestStoryCover) -> Unit,
    private val onFullyVisibleUgcTodayBestStoryCover: (UgcTodayBestStoryCover, Int) -> Unit
) {
    @Composable
    fun Content() {
        // Returning early also drops the trailing divider, so an empty list leaves no stray line.
        if (todayBestStories.isEmpty()) return

        Column {
            TodayBestUgcSection(
                todayBestStories = todayBestStories,
                onClickTodayBestStory = remember(onClickTodayBestStory) {
                    UgcMainTabScreenTodayBestClick(onClickTodayBestStory)
                },
                onFullyVisibleStory = remember(onFullyVisibleUgcTodayBestStoryCover) {
                    UgcMainTabScreenTodayBestVisible(onFullyVisibleUgcTodayBestStoryCover)
                }
            )

            Divider(
                color = DetailDefaults.dividerColor,
                thickness = 1.dp
            )
        }
    }
}
