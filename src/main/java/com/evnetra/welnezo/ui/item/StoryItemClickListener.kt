/*
 * Forwards item clicks from StoryItemHolder to the given view model's onItemClick.
 */
package com.evnetra.welnezo.ui.item

import com.evnetra.welnezo.holder.StoryItemHolder
import com.evnetra.welnezo.model.StoryItem

class StoryItemClickListener(private val viewModel: ItemsBaseViewModel) : StoryItemHolder.ItemListener {

    override fun onItemClick(item: StoryItem) {
        viewModel.onItemClick(item)
    }
}
