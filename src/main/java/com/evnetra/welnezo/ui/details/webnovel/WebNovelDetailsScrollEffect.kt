/*
 * Suspending effect that re-applies the list position, refreshes the chapter pages, then ties the
 * toolbar's alpha and icon theme to scrolling. It writes into the caller's toolbarAlpha and
 * iconTheme state holders. collectLatest keeps running until the calling coroutine is cancelled,
 * so nothing placed after it would run.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarTheme
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import kotlinx.coroutines.flow.collectLatest

internal suspend fun webNovelDetailsScrollEffect(
    listState: LazyListState,
    chaptersPaging: LazyPagingItems<WebNovelChapter>,
    displayWidth: Int,
    toolbarAlpha: MutableFloatState,
    iconTheme: MutableState<ActionToolbarTheme>,
) {
    // Scrolls to the current first visible index and offset, so the list stays where it already
    // is.
    listState.scrollToItem(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)

    // The refresh is requested only when items are present; with zero items this step is skipped.
    if (chaptersPaging.itemCount > 0) {
        chaptersPaging.refresh()
    }

    // The toolbar fades in while the header item scrolls out of view.
    snapshotFlow { listState.firstVisibleItemScrollOffset }
        .collectLatest {
            if (listState.firstVisibleItemIndex == 0) {
                // With displayWidth 1000 the fade spans 850 px, so offset 425 gives alpha 0.5 and
                // any offset of 850 or more is clamped to 1; icons turn black once alpha passes
                // 0.9, which is past offset 765.
                toolbarAlpha.floatValue = (it / (displayWidth * 0.85f)).coerceIn(0f, 1f)

                iconTheme.value = when {
                    toolbarAlpha.floatValue > 0.9f -> ActionToolbarTheme.BLACK
                    else -> ActionToolbarTheme.WHITE
                }
            } else {
                // Once index 0 is off screen, the offset no longer matters and the toolbar stays
                // opaque with black icons.
                toolbarAlpha.floatValue = 1f
                iconTheme.value = ActionToolbarTheme.BLACK
            }
        }
}
