/*
 * Turns a tap on a reading story cover into a story click event on the view model, combining the
 * inner story cover's fields with the reading entry's readingId.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig

class ReadingStoryClick(
    private val viewModel: InteractiveTabViewModel
) : Function1<VerticalReadingStoryCover, Unit> {
    override fun invoke(reading: VerticalReadingStoryCover) {
        // Inside run, storyId, title, playType and labelGaParam come from storyCover, while the
        // section parameter is always the interactive tab's reading section.
        reading.storyCover.run {
            viewModel.emitStoryClick(
                storyId,
                title,
                playType,
                reading.readingId,
                ScreenCoverConfig.INTERACTIVE_MAIN_TAB_READING_SECTION.sectionGaParam,
                labelGaParam,
            )
        }
    }
}
