/*
 * Direct ad callback that ignores the ad and has no effect.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.DirectAd

internal object NoOpDirectAdClick : (DirectAd) -> Unit {
    override operator fun invoke(ad: DirectAd) {}
}
