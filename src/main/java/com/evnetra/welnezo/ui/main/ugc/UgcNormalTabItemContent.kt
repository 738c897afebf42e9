/*
 * Draws one row of the normal tab's story list from a paging snapshot. Each row shows a story
 * cover and forwards clicks and full-visibility events to the supplied callbacks together with the
 * row's position.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.ItemSnapshotList
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.ui.main.ugc.component.UgcStoryCoverListItem
import app.theme2.DetailDefaults

/**
 * Holds the snapshot and callbacks once, so invoke only needs the row index.
 */
internal class UgcNormalTabItemContent(
    private val items: ItemSnapshotList<UgcStoryCover>,
    private val onClickStory: Function1<UgcStoryCover, Unit>,
    private val onFullyVisibleUgcStoryCover: Function2<UgcStoryCover, Int, Unit>
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // A snapshot slot can be null while its page is unloaded, and such a slot draws nothing.
        val item = items[index]
        if (item != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The divider goes above every row but the first, so it always sits between two
                // stories. For example, at index 0 there is no divider, and at index 1 one divider
                // is drawn.
                if (index != 0) {
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = DetailDefaults.dividerColor,
                        thickness = 1.dp
                    )
                }
                // The lambdas capture this row's item and index, so the visibility callback gets
                // the position the item had in this snapshot.
                UgcStoryCoverListItem(
                    Modifier,
                    item,
                    { onClickStory(item) },
                    { onFullyVisibleUgcStoryCover(item, index) }
                )
            }
        }
    }
}
