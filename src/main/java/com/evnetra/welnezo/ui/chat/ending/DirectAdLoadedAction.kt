/*
 * Stores a newly created banner view in the Compose state given at construction, so composables
 * reading that state recompose and receive the view.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.compose.runtime.MutableState
import com.evnetra.welnezo.ui.common.cover.admob.direct.ComposeDirectAdBannerView

internal class DirectAdLoadedAction constructor(
    private val adView: MutableState<ComposeDirectAdBannerView?>
) : Function1<ComposeDirectAdBannerView, Unit> {
    override fun invoke(ad: ComposeDirectAdBannerView) {
        adView.value = ad
    }

}
