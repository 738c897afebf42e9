package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.BannerCover

/** Default no-op for [MainTabList] rolling banner callback. */
private object MainTabListBannerNoOp : (BannerCover) -> Unit {
    /**
     * Ignores the banner and returns Unit, so it fits the callback type.
     */
    override fun invoke(p1: BannerCover) = Unit
}
