/*
 * Logs a story event for a story tapped inside a section, using the section id as the category and
 * the cover's title, label and status parameters as session fields.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.home.VerticalStoryCover

class SectionStoryClick(
    private val viewModel: InteractiveTabViewModel
) : Function3<String, Int, VerticalStoryCover, Unit> {
    override fun invoke(sectionId: String, index: Int, story: VerticalStoryCover) {
        // The last, positional argument is always false in this callback.
        viewModel.logStoryEvent(
            storyId = story.storyId,
            index = index,
            playType = story.playType,
            gaCategory = sectionId,
            sessionBasedId = story.title,
            sessionTagGa = story.labelGaParam,
            sessionTakeGa = story.statusGaParam,
            false,
        )
    }
}
