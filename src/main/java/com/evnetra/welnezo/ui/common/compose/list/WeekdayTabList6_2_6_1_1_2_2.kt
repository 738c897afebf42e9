/*
 * Touch callback that casts the held item to AdmobStoryCover and reports it to onAdmobTouched;
 * other subtypes throw ClassCastException.
 */
package com.evnetra.welnezo.ui.common.compose.list

import state.StoryCoverItem

internal class WeekdayTabList6_2_6_1_1_2_2(
    private val item: StoryCoverItem,
    private val onAdmobTouched: Function1<StoryCoverItem.AdmobStoryCover, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onAdmobTouched.invoke(item as StoryCoverItem.AdmobStoryCover)
    }
}
