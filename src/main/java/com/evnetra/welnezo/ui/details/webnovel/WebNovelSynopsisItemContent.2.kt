/*
 * Renders one list entry as a row of story covers. Tapping a cover opens that story's details
 * through the view model.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.ui.common.compose.list.item.TripleStoryCoverRow
import com.evnetra.welnezo.model.home.VerticalStoryCover

class WebNovelSynopsisItemContent(
    private val items: List<Any?>,
    private val viewModel: WebNovelDetailsViewModel,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope, index: Int, p3: Composer?, p4: Int) {
        // Each entry must itself be a List. The element type is not checked by this cast, so a
        // wrong element fails only when a cover is read.
        val list = items[index] as List<VerticalStoryCover>
        // Each composition creates a new StoryClickAction.
        TripleStoryCoverRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp, bottom = 12.dp),
            list = list,
            onItemClick = StoryClickAction(viewModel),
        )
    }
}
