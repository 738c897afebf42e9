/*
 * Click handler for today-best story covers that ignores every click; instance is one shared
 * object of it.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcTodayBestStoryCover

private class UgcMainTabTodayBestClickNoOp : (UgcTodayBestStoryCover) -> Unit {
    companion object {
        val instance = UgcMainTabTodayBestClickNoOp()
    }

    override fun invoke(p1: UgcTodayBestStoryCover) {
    }
}
