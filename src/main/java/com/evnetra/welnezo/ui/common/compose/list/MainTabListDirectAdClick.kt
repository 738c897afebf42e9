/*
 * Function class that forwards each clicked direct ad unchanged to the wrapped callback.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.DirectAd

class MainTabListDirectAdClick(
    private val onClickDirectAd: (DirectAd) -> Unit,
) : (DirectAd) -> Unit {
    override fun invoke(p1: DirectAd) {
        onClickDirectAd(p1)
    }
}
