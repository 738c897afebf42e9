/*
 * Binds a story cover and its index to the visibility callback, so a zero-argument trigger reports
 * both together to onFullyVisibleUgcStoryCover.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover
import kotlin.jvm.internal.Lambda

internal class UgcNormalTabScreenStoryVisible(
    private val onFullyVisibleUgcStoryCover: (UgcStoryCover, Int) -> Unit,
    private val story: UgcStoryCover,
    private val index: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onFullyVisibleUgcStoryCover(story, index)
    }
}
