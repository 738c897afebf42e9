/*
 * Logs a tapped story through logStoryEvent, with the section id as gaCategory and the cover's
 * title, label and status parameters passed as session fields.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.home.VerticalStoryCover

class StoryTapped(
    private val viewModel: InteractiveTabViewModel
) : Function3<String, Int, VerticalStoryCover, Unit> {
    override fun invoke(sectionId: String, index: Int, story: VerticalStoryCover) {
        // The final positional argument passed here is always false.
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
