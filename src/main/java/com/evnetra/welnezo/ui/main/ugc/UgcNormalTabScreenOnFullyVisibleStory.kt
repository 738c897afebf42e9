/*
 * A no-op handler for fully visible story covers that ignores both the cover and the Int.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover
import kotlin.jvm.internal.Lambda

internal object UgcNormalTabScreenOnFullyVisibleStory : Lambda<Unit>(2), (UgcStoryCover, Int) -> Unit {
    override fun invoke(p1: UgcStoryCover, p2: Int) {}
}
