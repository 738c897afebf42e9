/*
 * Renders a row of three story covers as lazy list item content and reports when the row becomes
 * fully visible. It builds the row's layout modifier and remembers a visibility wrapper. It wraps
 * the modifier with onFullyVisible using the display size, then remembers a click wrapper and
 * passes both to TripleStoryCoverRow. The two remembered groups come in a fixed order, since
 * rememberedValue reads the composer's current slot position.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.TripleStoryCoverRow
import com.evnetra.welnezo.ui.common.compose.util.onFullyVisible
import app.home.state.HomeSectionItem

/**
 * displayWidth and displayHeight are used only for the visibility check.
 */
internal class MainTabTripleRowItem(
    private val displayWidth: Int,
    private val displayHeight: Int,
    private val onTripleRowFullyVisible: (HomeSectionItem.TripleStoriesRow) -> Unit,
    private val item: HomeSectionItem,
    private val onClickStory: (Int, PlayType, Int, String?, String) -> Unit,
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
            val modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp, bottom = 12.dp)
            // Remembered visibility callback, rebuilt when the callback or the item changes
            composer.startReplaceableGroup(-2118794750)
            // changedInstance checks the item by identity, so a new item object always produces a
            // new wrapper, even when it is equal to the old one.
            val visibleChanged = composer.changed(onTripleRowFullyVisible) or composer.changedInstance(item)
            var onVisible = composer.rememberedValue()
            if (visibleChanged || onVisible === Composer.Empty) {
                onVisible = MainTabTripleRowVisibleHandler(onTripleRowFullyVisible, item)
                composer.updateRememberedValue(onVisible)
            }
            composer.endReplaceableGroup()
            // onFullyVisible takes the display size, the base modifier and the remembered wrapper,
            // and returns the modifier the row is laid out with.
            val visibleModifier = onFullyVisible(displayWidth, displayHeight, modifier, onVisible as () -> Unit)
            // item must be a TripleStoriesRow; otherwise this cast throws ClassCastException.
            val stories = (item as HomeSectionItem.TripleStoriesRow).tripleStories
            // Remembered click callback, rebuilt when the callback or the item changes
            composer.startReplaceableGroup(-2118794540)
            val clickChanged = composer.changed(onClickStory) or composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                // The click wrapper reads mainTabSectionInfo with !!, so a row without section
                // info throws when a story is tapped.
                onClick = MainTabTripleStoryClickHandler(onClickStory, item)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            TripleStoryCoverRow(
                modifier = visibleModifier,
                item = stories,
                onClickStory = onClick as (Int, VerticalStoryCover) -> Unit,
                composer = composer,
                changed = 64,
                defaults = 0,
            )
        }
        return unit
    }
}
