/*
 * Fades out the teaser's pause animation over 500 ms, handing the view to ActionRunnable as the
 * end action.
 */
package com.evnetra.welnezo.ui.main.home

import android.view.View
import app.dispatch2.ActionRunnable

class CommonTeaserFadeRunnable(
    private val teaserView: CommonTeaserView,
) : Runnable {
    override fun run() {
        // 멈춤 애니메이션 페이드아웃
        val animTarget = teaserView.viewPauseAnimation
        // A hidden view is left alone, so no animation starts.
        if (animTarget.visibility == View.VISIBLE) {
            animTarget
                .animate()
                .alpha(0f)
                .withEndAction(ActionRunnable(animTarget, 12))
                .setDuration(500)
                .start()
        }
    }
}
