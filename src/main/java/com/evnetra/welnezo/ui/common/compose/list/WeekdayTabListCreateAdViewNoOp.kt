/*
 * A shared callback that receives a newly created ad banner view and does nothing with it.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

internal object WeekdayTabListCreateAdViewNoOp : Function1<ComposeDirectAdBannerView, Unit> {
    override fun invoke(p1: ComposeDirectAdBannerView) {
    }
}
