/*
 * Ad view creation callback that ignores the given banner view and returns Unit.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

internal object NoOpAdViewCreated : (ComposeDirectAdBannerView) -> Unit {
    override fun invoke(view: ComposeDirectAdBannerView) = Unit
}
