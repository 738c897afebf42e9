/*
 * Renders one row of the paged story list. It looks up the story at the given index and draws a
 * divider above every row except the first. It then draws the story cover item, with click and
 * full-visibility actions bound to that story and index.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme2.DetailDefaults
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.ui.main.ugc.component.UgcStoryCoverListItem

private class UgcMainTabScreenStoryItems(
    private val stories: LazyPagingItems<UgcStoryCover>,
    private val onClickStory: (UgcStoryCover) -> Unit,
    private val onFullyVisibleUgcStoryCover: (UgcStoryCover, Int) -> Unit
) {
    @Composable
    fun Content(index: Int) {
        // The paging items give null for a placeholder that is not yet loaded, and then this row
        // renders nothing.
        val story = stories[index] ?: return
        Column {
            // Dividers go only between rows: three rows yield two dividers, above rows 1 and 2.
            if (index != 0) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = DetailDefaults.dividerColor,
                    thickness = 1.dp
                )
            }

            UgcStoryCoverListItem(
                story = story,
                onClick = UgcMainTabScreenStoryClick(onClickStory, story),
                onFullyVisible = UgcMainTabScreenStoryVisible(onFullyVisibleUgcStoryCover, story, index)
            )
        }
    }
}
