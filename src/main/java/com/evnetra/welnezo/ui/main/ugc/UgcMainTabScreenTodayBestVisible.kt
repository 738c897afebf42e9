/*
 * Forwards a today-best story and the index supplied by the caller to the full-visibility
 * callback, binding nothing itself.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcTodayBestStoryCover

internal class UgcMainTabScreenTodayBestVisible(
    private val onFullyVisibleUgcTodayBestStoryCover: (UgcTodayBestStoryCover, Int) -> Unit
) : (UgcTodayBestStoryCover, Int) -> Unit {
    override fun invoke(story: UgcTodayBestStoryCover, index: Int) {
        onFullyVisibleUgcTodayBestStoryCover(story, index)
    }
}
