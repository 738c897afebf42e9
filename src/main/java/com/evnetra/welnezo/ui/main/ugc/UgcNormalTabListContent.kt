package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import com.evnetra.welnezo.model.UgcStoryCover

internal class UgcNormalTabListContent(
    private val stories: LazyPagingItems<UgcStoryCover>,
    private val onClickStory: Function1<UgcStoryCover, Unit>,
    private val onFullyVisibleUgcStoryCover: Function2<UgcStoryCover, Int, Unit>
) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        // The count and every item read from one snapshot, so indices stay consistent within a
        // single pass.
        val state = stories.itemSnapshotList
        val itemContent = UgcNormalTabItemContent(
            state,
            onClickStory,
            onFullyVisibleUgcStoryCover
        )
        // Null keys mean items are identified by position alone.
        listScope.items(
            state.size,
            null,
            // every item shares the same content type
            { null }
        ) { index ->
            // Reading through the paging items lets paging load further pages as the list scrolls.
            stories[index]
            itemContent(this, index)
        }
    }
}
