/*
 * Renders a section heading row for the main tab list as lazy item content. It resolves the title
 * text against the given context, reads whether a more link is shown, and remembers a more-click
 * wrapper bound to this item. That wrapper instance is reused until the callback or the item
 * instance changes. Everything goes to ListTitleText with a full-width modifier that has a
 * background and padding.
 */
package com.evnetra.welnezo.ui.common.compose.list

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.ui.common.compose.list.item.ListTitleText
import app.home.state.HomeSectionItem
import app.theme2.DetailDefaults

internal class MainTabTitleItem(
    private val item: HomeSectionItem,
    private val context: Context,
    private val onClickMore: (HomeSectionItem.SectionTitle) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip: jump to the end of the group
        val unit = if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            Unit
        } else {
            // item must be a SectionTitle; the title is resolved through asString with the stored
            // context on each composition that is not skipped.
            val title = (item as HomeSectionItem.SectionTitle).title.asString(context)
            val showMore = (item as HomeSectionItem.SectionTitle).showMore
            // Remembered "more" callback, rebuilt when the callback or the item changes
            composer.startReplaceableGroup(-2118797283)
            // or runs both checks, so each records its current value in the slot table and later
            // slots stay aligned.
            val moreChanged = composer.changed(onClickMore) or composer.changedInstance(item)
            var onMore = composer.rememberedValue()
            if (moreChanged || onMore === Composer.Empty) {
                onMore = MainTabMoreClickHandler(onClickMore, item)
                composer.updateRememberedValue(onMore)
            }
            composer.endReplaceableGroup()
            // Padding is 24dp on top, 8dp at the bottom and 16dp on each side, and it comes after
            // the background, so the background also covers the padded area.
            ListTitleText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(DetailDefaults.Background, RectangleShape)
                    .padding(top = 24.dp, bottom = 8.dp)
                    .padding(horizontal = 16.dp),
                title = title,
                subTitle = null,
                showMore = showMore,
                onClickMore = onMore as () -> Unit,
                composer = composer,
                changed = 0,
                defaults = 4,
            )
        }
        return unit
    }
}
