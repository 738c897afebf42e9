/*
 * Adapts a five-argument play request to the view model's playStory, forwarding the arguments in
 * the same order.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.types.PlayType

class PlayStoryRequest(
    private val viewModel: InteractiveTabViewModel
) : Function5<Int, PlayType, Int, String, String, Unit> {
    override fun invoke(storyId: Int, playType: PlayType, index: Int, label: String, section: String) {
        // The sixth argument is always true here, so callers of this callback cannot set it.
        viewModel.playStory(storyId, playType, index, label, section, true)
    }
}
