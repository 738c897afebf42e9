package com.evnetra.welnezo.ui.details.webnovel

import androidx.paging.compose.LazyPagingItems
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter

class ChapterKeyFunction(private val chaptersPaging: LazyPagingItems<WebNovelChapter>) : (Int) -> Any {
    /**
     * Indexing the paging items may trigger a page load; a row that is not loaded yet gets a key
     * built from its index.
     */
    override fun invoke(index: Int): Any {
        return chaptersPaging[index]?.episodeId ?: "placeholder_$index"
    }
}
