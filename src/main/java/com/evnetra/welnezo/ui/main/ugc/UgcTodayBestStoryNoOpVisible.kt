/*
 * Visibility callback for today's-best covers that discards both the cover and the index.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcTodayBestStoryCover

internal object UgcTodayBestStoryNoOpVisible : (UgcTodayBestStoryCover, Int) -> Unit {
    override fun invoke(cover: UgcTodayBestStoryCover, index: Int) = Unit
}
