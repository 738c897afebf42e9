package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.InteractiveMainTabEntity
import com.evnetra.welnezo.model.types.PlayType
import app.home.state.HomeSectionItem

/**
 * Forwards a tapped cover to onClickStory, taking the section name from the row item and the
 * position from the caller's index.
 */
internal class TripleRowStoryClick(
    private val onClickStory: (Int, PlayType, Int, String, String) -> Unit,
    private val item: HomeSectionItem,
) : Function2<Int, InteractiveMainTabEntity, Unit> {
    override fun invoke(index: Int, story: InteractiveMainTabEntity) {
        onClickStory(
            story.storyId,
            story.playType,
            index,
            story.labelGaParam,
            item.mainTabSectionInfo.name
        )
    }
}
