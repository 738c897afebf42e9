/*
 * Same as PlayStoryFalse, but passes true as the final playStory argument; the other five values
 * keep their order.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.types.PlayType

class PlayStoryTrue(
    private val viewModel: InteractiveTabViewModel
) : (Int, PlayType, Int, String, String) -> Unit {

    override fun invoke(index: Int, playType: PlayType, storyId: Int, label: String, section: String) {
        viewModel.playStory(index, playType, storyId, label, section, true)
    }
}
