/*
 * Logs a story event for a ranking cover through the view model, given its section and index.
 */
package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.model.home.RankingStoryCover
import com.evnetra.welnezo.model.types.PlayType

class LogRankingStoryEvent(
    private val viewModel: InteractiveTabViewModel
) : (String, Int, RankingStoryCover) -> Unit {

    override fun invoke(section: String, index: Int, story: RankingStoryCover) {
        // Uses the same field mapping as LogMainTabStoryEvent (labelGaParam to order,
        // statusGaParam to endingGaParam), but fullscreen is fixed to false.
        viewModel.logStoryEvent(
            storyId = story.storyId,
            index = index,
            playType = story.playType,
            section = section,
            title = story.title,
            order = story.labelGaParam,
            endingGaParam = story.statusGaParam,
            fullscreen = false
        )
    }
}
