/*
 * Renders the chapter list header with the chapter count taken from the details state.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState

class WebNovelDetailsHeaderItem(private val state: State<WebNovelDetailsState>) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer?,
        p3: Int,
    ) {
        // Reading state.value here subscribes this item to the state, so the count redraws when it
        // changes.
        ChapterHeader(chapterCount = state.value.chapterCount)
    }
}
