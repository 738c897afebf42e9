package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

/** Default no-op for [MainTabList] ad view callback. */
private object MainTabListAdViewNoOp : (ComposeDirectAdBannerView, Int) -> Unit {
    /**
     * Ignores both the view and its index and returns Unit.
     */
    override fun invoke(p1: ComposeDirectAdBannerView, p2: Int) = Unit
}
