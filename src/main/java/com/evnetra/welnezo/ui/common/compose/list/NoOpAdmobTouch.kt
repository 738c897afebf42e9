/*
 * Takes a WeekdayStoryCoverItem.AdmobStoryCover and discards it, because invoke has an empty body
 * and returns Unit.
 */
package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.WeekdayStoryCoverItem

internal object NoOpAdmobTouch : Function1<WeekdayStoryCoverItem.AdmobStoryCover, Unit> {
    override fun invoke(admob: WeekdayStoryCoverItem.AdmobStoryCover) {
    }
}
