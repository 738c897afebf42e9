/*
 * Handles a tap on a story cover: it forwards the cover's storyId and playType plus the section
 * string to the view model's details navigation.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.home.VerticalStoryCover

class MoreEditorsSelectHandler(
    private val fragment: DetailsFragment,
) : (VerticalStoryCover, String) -> Unit {
    override fun invoke(
        story: VerticalStoryCover,
        section: String,
    ) {
        fragment.viewModel.navigateToDetails(story.storyId, story.playType, section)
    }
}
