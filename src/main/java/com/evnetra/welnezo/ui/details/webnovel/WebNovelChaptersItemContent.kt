/*
 * Renders one chapter from a plain, unpaged list as a ChapterItem followed by a divider, with no
 * tap handlers wired.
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
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter

class WebNovelChaptersItemContent(
    private val items: List<Any?>,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    @Composable
    override fun invoke(p1: LazyItemScope, index: Int, p3: Composer?, p4: Int) {
        // The list holds Any?, so this cast throws if the entry at this index is not a
        // WebNovelChapter.
        val chapter = items[index] as WebNovelChapter
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ChapterItem(
                chapter = chapter,
            )
            // Here the divider comes after each item, unlike the paged rows, so the last chapter
            // also gets one below it.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}
