/*
 * Handles a tap on a story cover in the more-editors list by asking the details view model to open
 * that story's details, passing its id, its play type and the section string.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.home.VerticalStoryCover

internal class MoreEditorsSelectedAction(private val fragment: WebNovelDetailsFragment) : Function2<VerticalStoryCover, String, Unit> {
    override fun invoke(story: VerticalStoryCover, section: String) {
        fragment.viewModel.navigateToDetails(story.storyId, story.playType, section)
    }
}
