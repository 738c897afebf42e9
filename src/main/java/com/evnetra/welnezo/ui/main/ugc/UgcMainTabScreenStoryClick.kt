/*
 * Binds one story to the story-click callback, producing a no-argument action that reports that
 * story when invoked.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover

internal class UgcMainTabScreenStoryClick(
    private val onClickStory: (UgcStoryCover) -> Unit,
    private val story: UgcStoryCover
) : () -> Unit {
    override fun invoke() {
        onClickStory(story)
    }
}
