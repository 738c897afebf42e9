/*
 * Click handler that passes the story's cover id, play type, list index, title and section
 * parameter to onClickStory, in that order.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.types.PlayType
import state.StoryCoverItem

internal class WeekdayTabList6_2_2_1(
    private val onClickStory: Function5<Int, PlayType, Int, String, String, Unit>,
    private val item: StoryCoverItem
) : Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException if the item is any other subtype.
        val castedItem = item as StoryCoverItem.StoryCover
        onClickStory(
            castedItem.story.verticalStoryCover.id,
            castedItem.story.verticalStoryCover.playType,
            castedItem.index,
            castedItem.story.verticalStoryCover.title,
            castedItem.sectionGaParam
        )
    }
}
