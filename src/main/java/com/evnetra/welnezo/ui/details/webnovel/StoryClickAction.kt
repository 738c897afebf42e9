/*
 * Opens the details screen of a tapped story cover using its id and play type.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.home.VerticalStoryCover

class StoryClickAction(private val viewModel: WebNovelDetailsViewModel) : (Int, VerticalStoryCover) -> Unit {
    override fun invoke(index: Int, story: VerticalStoryCover) {
        // The row index is not used.
        viewModel.navigateToDetails(story.storyId, story.playType, "")
    }
}
