/*
 * Draws a progress indicator at the foot of a paged story list for as long as the paging source
 * has not reached the end of its appendable pages.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar

/**
 * Holds the paging items only to read their append load state.
 */
private class UgcMainTabScreenLoading(
    private val stories: LazyPagingItems<UgcStoryCover>
) {
    @Composable
    fun Content() {
        // Footer loader while more pages can still be appended
        if (!stories.loadState.append.endOfPaginationReached) {
            SpCircularProgressBar(modifier = Modifier.fillMaxWidth())
        }
    }
}
