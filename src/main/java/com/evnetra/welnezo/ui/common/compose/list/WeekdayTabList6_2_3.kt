/*
 * Badge content for a story cover. When showWeekdayBadge is set, it draws one WeekdayCoverBadge
 * per weekday tab on the cover; otherwise, it draws a NewCoverBadge if showNewBadge is set.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.Composer
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.NewCoverBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.WeekdayCoverBadge
import state.StoryCoverItem

internal class WeekdayTabList6_2_3(
    private val item: StoryCoverItem
) : Function3<z_2, Composer, Int, Unit> {
    override fun invoke(scope: z_2, composer: Composer, changed: Int) {
        val castedItem = item as StoryCoverItem.StoryCover
        if (castedItem.story.showWeekdayBadge) {
            // A null tab list draws nothing, and the weekday flag still wins, so no new badge
            // appears in that case.
            castedItem.story.verticalStoryCover.weekdayTabs?.forEach {
                WeekdayCoverBadge(tab = it)
            }
        } else if (castedItem.story.showNewBadge) {
            NewCoverBadge()
        }
    }
}
