/*
 * Binds a story and its list position to the full-visibility callback, giving the item a
 * no-argument action that reports both.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover

internal class UgcMainTabScreenStoryVisible(
    private val onFullyVisibleUgcStoryCover: (UgcStoryCover, Int) -> Unit,
    private val story: UgcStoryCover,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onFullyVisibleUgcStoryCover(story, index)
    }
}
