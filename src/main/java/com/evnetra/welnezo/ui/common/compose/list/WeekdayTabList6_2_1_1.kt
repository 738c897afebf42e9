/*
 * Visibility callback that casts the held item to StoryCover and reports it to
 * onStoryFullyVisible; any other item subtype throws ClassCastException.
 */
package com.evnetra.welnezo.ui.common.compose.list

import state.StoryCoverItem

internal class WeekdayTabList6_2_1_1(
    private val item: StoryCoverItem,
    private val onStoryFullyVisible: Function1<StoryCoverItem.StoryCover, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onStoryFullyVisible.invoke(item as StoryCoverItem.StoryCover)
    }
}
