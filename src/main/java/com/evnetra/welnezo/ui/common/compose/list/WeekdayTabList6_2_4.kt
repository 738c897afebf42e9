/*
 * Draws the story's title tag image from its drawable resource id, or nothing when the id is null.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import state.StoryCoverItem

internal class WeekdayTabList6_2_4(
    private val item: StoryCoverItem
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val castedItem = item as StoryCoverItem.StoryCover
        castedItem.story.titleTagResId?.run {
            Image(
                painter = painterResource(this),
                contentDescription = null
            )
        }
    }
}
