/*
 * Records a section story tap through logStoryEvent, mapping sectionId to gaCategory and the
 * cover's title, labelGaParam and statusGaParam to the session fields.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.home.VerticalStoryCover

class SectionStoryTapped(
    private val viewModel: InteractiveTabViewModel
) : Function3<String, Int, VerticalStoryCover, Unit> {
    override fun invoke(sectionId: String, index: Int, story: VerticalStoryCover) {
        // The trailing positional argument is fixed to false here.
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
