/*
 * A no-argument callback for a story item dialog that advances the story, shows an ADD_ITEM got-it
 * toast with the item's image, name and increase, and re-enables the scroll listener.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.app.core.views.common.GotItToast
import com.evnetra.app.core.views.common.GotItToastItem
import com.evnetra.welnezo.model.StoryItem

internal class ItemDialogListener(
    private val item: StoryItem, private val fragment: BaseChatFragment<*>
): Function0<Unit> {
    override fun invoke() {
        // Items flagged whenChoice go through useChoiceItem; the rest call proceedStory with
        // purchase false.
        if (item.whenChoice) {
            fragment.viewModel.useChoiceItem()
        } else {
            fragment.viewModel.proceedStory(purchase = false)
        }
        fragment.showGotItToast(
            GotItToastItem(
                GotItToast.GotItToastType.ADD_ITEM,
                item.itemImageUrl,
                item.itemName,
                item.itemIncrease
            )
        )
        fragment.getScrollListener().isEnabled.set(true)
    }
}
