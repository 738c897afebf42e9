/*
 * Accepts a DirectAd and discards it, doing nothing with it.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.DirectAd

internal object NoOpDirectAdClick : Function1<DirectAd, Unit> {
    override fun invoke(PopcornAd: DirectAd) {
    }

}
