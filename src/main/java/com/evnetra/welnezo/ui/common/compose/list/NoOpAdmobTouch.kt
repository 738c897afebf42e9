package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.StoryCoverItem2

/**
 * Default AdMob touch handler. It ignores the touched cover.
 */
internal object NoOpAdmobTouch : Function1<StoryCoverItem2.AdmobStoryCover, Unit> {
    override fun invoke(admob: StoryCoverItem2.AdmobStoryCover) {
    }
}
