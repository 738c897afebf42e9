/*
 * Takes a DirectAd and discards it, returning Unit with no effect.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.DirectAd

internal object NoOpFullyVisibleDirectAd : (DirectAd) -> Unit {
    override fun invoke(ad: DirectAd) = Unit
}
