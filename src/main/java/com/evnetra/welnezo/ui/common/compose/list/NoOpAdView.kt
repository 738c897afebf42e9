/*
 * Takes a ComposeDirectAdBannerView and ignores it, because invoke has an empty body.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

internal object NoOpAdView : Function1<ComposeDirectAdBannerView, Unit> {
    override fun invoke(adView: ComposeDirectAdBannerView) {
    }


}
