/*
 * Binds one story cover to the click callback, so the item's zero-argument click reports that
 * cover to onClickStory.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcStoryCover
import kotlin.jvm.internal.Lambda

internal class UgcNormalTabScreenStoryClick(
    private val onClickStory: (UgcStoryCover) -> Unit,
    private val story: UgcStoryCover,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClickStory(story)
    }
}
