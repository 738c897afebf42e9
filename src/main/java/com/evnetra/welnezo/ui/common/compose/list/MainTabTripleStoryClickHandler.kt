package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.types.PlayType
import app.home.state.HomeSectionItem

internal class MainTabTripleStoryClickHandler(
    private val onClickStory: (Int, PlayType, Int, String?, String) -> Unit,
    private val item: HomeSectionItem,
) : (Int, VerticalStoryCover) -> Unit {
    /**
     * Maps (index, cover) to onClickStory as story id, play type, position, nullable label GA
     * param and section id.
     */
    override fun invoke(
        index: Int,
        story: VerticalStoryCover,
    ) {
        onClickStory(
            story.storyId,
            story.playType,
            index,
            story.labelGaParam,
            item.mainTabSectionInfo.id
        )
    }
}
