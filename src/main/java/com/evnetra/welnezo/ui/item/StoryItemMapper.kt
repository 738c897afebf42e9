/*
 * A stateless RxJava Function that maps a list of item entities to StoryItem objects, one for each
 * entity, in the same order.
 */
package com.evnetra.welnezo.ui.item

import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.usecase.entities.StoryItemEntity
import io.reactivex.rxjava3.functions.Function

object StoryItemMapper : Function<List<StoryItemEntity>, List<StoryItem>> {

    override fun apply(data: List<StoryItemEntity>): List<StoryItem> {
        return data.map {
            // The fifth argument is passed by position as false, and itemRawName takes the display
            // name itemName.
            StoryItem(
                itemName = it.itemName,
                itemCount = it.itemCount,
                itemDescription = it.itemDescription,
                itemImageUrl = it.itemImageUrl,
                false,
                itemRawName = it.itemName
            )
        }
    }
}
