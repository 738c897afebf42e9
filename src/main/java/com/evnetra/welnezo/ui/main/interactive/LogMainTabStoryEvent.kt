/*
 * Turns a main tab story entity, with its section and index, into a story event log call on the
 * view model.
 */
package com.evnetra.welnezo.ui.main.interactive

import app.home.model.InteractiveMainTabEntity
import com.evnetra.welnezo.model.types.PlayType

class LogMainTabStoryEvent(
    private val viewModel: InteractiveTabViewModel
) : (String, Int, InteractiveMainTabEntity) -> Unit {

    override fun invoke(section: String, index: Int, story: InteractiveMainTabEntity) {
        // labelGaParam goes to order and statusGaParam to endingGaParam; fullscreen is fixed to
        // true, unlike LogRankingStoryEvent.
        viewModel.logStoryEvent(
            storyId = story.storyId,
            index = index,
            playType = story.playType,
            section = section,
            title = story.title,
            order = story.labelGaParam,
            endingGaParam = story.statusGaParam,
            fullscreen = true
        )
    }
}
