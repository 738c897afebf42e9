/*
 * Function object forwarding each clicked today-best story cover to the wrapped callback
 * unchanged.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcTodayBestStoryCover

internal class UgcMainTabScreenTodayBestClick(
    private val onClickTodayBestStory: (UgcTodayBestStoryCover) -> Unit
) : (UgcTodayBestStoryCover) -> Unit {
    override fun invoke(story: UgcTodayBestStoryCover) {
        onClickTodayBestStory(story)
    }
}
