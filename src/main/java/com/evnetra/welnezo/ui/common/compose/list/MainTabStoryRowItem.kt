/*
 * Renders a horizontally scrolled story section as lazy list item content. Four callbacks are each
 * wrapped in a small handler that binds them to this item. Each wrapper is remembered in its own
 * replaceable group, so it survives recomposition until its callback or the item instance changes.
 * The wrappers are then cast to the shapes MainTabLazyRowSection expects and passed along with the
 * display size. The four groups must keep the same order across compositions, because each
 * rememberedValue call reads the slot at the composer's current position.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.MainTabLazyRowSection
import app.home.state.HomeSectionItem

/**
 * displayWidth and displayHeight are forwarded untouched to MainTabLazyRowSection.
 */
internal class MainTabStoryRowItem(
    private val item: HomeSectionItem,
    private val onClickStory: (Int, PlayType, Int, String?, String) -> Unit,
    private val onVerticalStoryFullyVisible: (String, Int, VerticalStoryCover) -> Unit,
    private val onAdmobFullyVisible: (String) -> Unit,
    private val onAdmobTouched: (String) -> Unit,
    private val displayWidth: Int,
    private val displayHeight: Int,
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
            // Each callback is remembered and rebuilt when its callback or the item changes
            composer.startReplaceableGroup(-2118796795)
            // changedInstance compares the item by identity, so an equal but newly built item
            // still rebuilds the wrapper; or evaluates both sides, so each check updates its own
            // slot.
            val clickChanged = composer.changed(onClickStory) or composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === Composer.Empty) {
                onClick = MainTabStoryClickHandler(onClickStory, item)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2118796338)
            val storyVisibleChanged = composer.changed(onVerticalStoryFullyVisible) or composer.changedInstance(item)
            var onStoryVisible = composer.rememberedValue()
            // Composer.Empty marks a slot that was never written, so the first composition always
            // creates the handler.
            if (storyVisibleChanged || onStoryVisible === Composer.Empty) {
                onStoryVisible = MainTabVerticalStoryVisibleHandler(item, onVerticalStoryFullyVisible)
                composer.updateRememberedValue(onStoryVisible)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2118795989)
            val admobVisibleChanged = composer.changed(onAdmobFullyVisible) or composer.changedInstance(item)
            var onAdmobVisible = composer.rememberedValue()
            if (admobVisibleChanged || onAdmobVisible === Composer.Empty) {
                onAdmobVisible = MainTabAdmobVisibleHandler(onAdmobFullyVisible, item)
                composer.updateRememberedValue(onAdmobVisible)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2118795826)
            val admobTouchedChanged = composer.changed(onAdmobTouched) or composer.changedInstance(item)
            var onAdmobTouch = composer.rememberedValue()
            if (admobTouchedChanged || onAdmobTouch === Composer.Empty) {
                onAdmobTouch = MainTabAdmobTouchedHandler(onAdmobTouched, item)
                composer.updateRememberedValue(onAdmobTouch)
            }
            composer.endReplaceableGroup()
            // item must be a LazyRowStories, and all four handlers above read mainTabSectionInfo
            // with !!, so it must be set whenever one of them fires.
            MainTabLazyRowSection(
                modifier = null,
                item = item as HomeSectionItem.LazyRowStories,
                onClickStory = onClick as (Int, VerticalStoryCover) -> Unit,
                onVerticalStoryFullyVisible = onStoryVisible as (Int, VerticalStoryCover) -> Unit,
                onAdmobFullyVisible = onAdmobVisible as () -> Unit,
                onAdmobTouched = onAdmobTouch as () -> Unit,
                displayWidth = displayWidth,
                displayHeight = displayHeight,
                composer = composer,
                changed = 64,
                defaults = 1,
            )
        }
        return unit
    }
}
