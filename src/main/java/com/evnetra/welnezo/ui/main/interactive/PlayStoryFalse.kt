/*
 * Starts story playback through the view model with the five given arguments, always adding false
 * as the final flag.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.types.PlayType

class PlayStoryFalse(
    private val viewModel: InteractiveTabViewModel
) : (Int, PlayType, Int, String, String) -> Unit {

    override fun invoke(index: Int, playType: PlayType, storyId: Int, label: String, section: String) {
        viewModel.playStory(index, playType, storyId, label, section, false)
    }
}
