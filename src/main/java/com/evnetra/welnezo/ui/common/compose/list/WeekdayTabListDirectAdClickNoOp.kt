/*
 * A shared callback that ignores any direct ad passed to it.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.DirectAd

internal object WeekdayTabListDirectAdClickNoOp : Function1<DirectAd, Unit> {
    override fun invoke(p1: DirectAd) {
    }
}
