/*
 * Renders one row of the paged chapter list as a ChapterItem wired to tap and info-tap actions,
 * with dividers between rows. Indexing the paging items may trigger a page load.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter

class WebNovelChapterItemContent(
    private val chaptersPaging: LazyPagingItems<WebNovelChapter>,
    private val viewModel: WebNovelDetailsViewModel,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer?, p3: Int) {
        // A row whose chapter is not loaded yet draws nothing until the loaded data recomposes it.
        chaptersPaging[index]?.let { chapter ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The divider goes above every row except the first, so it only separates rows:
                // index 0 draws just the item, and index 1 draws a divider, then the item.
                if (index != 0) {
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }

                // Each composition builds new action objects that capture this row's chapter.
                ChapterItem(
                    chapter = chapter,
                    onClick = OnChapterTapAction(viewModel, chapter),
                    onInfoClick = OnChapterInfoTapAction(viewModel, chapter),
                )
            }
        }
    }
}
