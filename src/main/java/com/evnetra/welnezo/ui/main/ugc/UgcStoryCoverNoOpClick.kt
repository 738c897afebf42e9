/*
 * Story cover click callback that discards its cover and returns.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover

internal object UgcStoryCoverNoOpClick : (UgcStoryCover) -> Unit {
    override fun invoke(cover: UgcStoryCover) = Unit
}
