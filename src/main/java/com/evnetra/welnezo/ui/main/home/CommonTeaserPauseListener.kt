/*
 * Forwards any click on the attached view to the teaser's playVideo.
 */
package com.evnetra.welnezo.ui.main.home

import android.view.View

class CommonTeaserPauseListener(
    private val teaserView: CommonTeaserView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        teaserView.playVideo()
    }
}
