package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.GenerationStoryCover
import app.home.state.HomeSectionItem
import com.evnetra.welnezo.model.types.PlayType

internal class GenerationStoryClick(
    private val onClickStory: (Int, PlayType, Int, String, String) -> Unit,
    private val item: HomeSectionItem,
) : Function2<Int, GenerationStoryCover, Unit> {
    /**
     * index comes from the caller rather than from item, while the section name always comes from
     * item.
     */
    override fun invoke(index: Int, story: GenerationStoryCover) {
        onClickStory(
            story.storyId,
            story.playType,
            index,
            story.labelGaParam,
            item.mainTabSectionInfo.name
        )
    }
}
