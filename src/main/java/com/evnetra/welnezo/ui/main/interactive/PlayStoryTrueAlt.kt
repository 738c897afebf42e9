/*
 * Behaves the same as PlayStoryTrue: it forwards the five arguments, with true as the final flag,
 * to the view model's playStory.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.types.PlayType

class PlayStoryTrueAlt(
    private val viewModel: InteractiveTabViewModel
) : (Int, PlayType, Int, String, String) -> Unit {

    override fun invoke(index: Int, playType: PlayType, storyId: Int, label: String, section: String) {
        viewModel.playStory(index, playType, storyId, label, section, true)
    }
}
