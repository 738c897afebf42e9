/*
 * A no-op DirectAd callback whose invoke ignores the ad.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.DirectAd

internal object DefaultDirectAdHandler : Function1<DirectAd, Unit> {
    override fun invoke(ad: DirectAd) {
    }
}
