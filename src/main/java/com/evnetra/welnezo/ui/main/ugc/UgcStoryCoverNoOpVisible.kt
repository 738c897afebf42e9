/*
 * Visibility callback that discards the story cover and its index.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover

internal object UgcStoryCoverNoOpVisible : (UgcStoryCover, Int) -> Unit {
    override fun invoke(cover: UgcStoryCover, index: Int) = Unit
}
