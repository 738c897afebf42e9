/*
 * Story click callback that ignores the cover and does nothing.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover

internal object UgcNormalStoryClickNoOp : (UgcStoryCover) -> Unit {
    override fun invoke(cover: UgcStoryCover) = Unit
}
