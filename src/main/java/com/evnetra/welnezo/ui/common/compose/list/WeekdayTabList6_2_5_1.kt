/*
 * Visibility callback that casts the held item to AdmobStoryCover and reports it to
 * onAdmobFullyVisible; other subtypes throw ClassCastException.
 */
package com.evnetra.welnezo.ui.common.compose.list

import state.StoryCoverItem

internal class WeekdayTabList6_2_5_1(
    private val item: StoryCoverItem,
    private val onAdmobFullyVisible: Function1<StoryCoverItem.AdmobStoryCover, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onAdmobFullyVisible.invoke(item as StoryCoverItem.AdmobStoryCover)
    }
}
