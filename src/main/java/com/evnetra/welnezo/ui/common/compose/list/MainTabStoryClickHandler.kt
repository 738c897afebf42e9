package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.types.PlayType
import app.home.state.HomeSectionItem

internal class MainTabStoryClickHandler(
    private val onClickStory: (Int, PlayType, Int, String?, String) -> Unit,
    private val item: HomeSectionItem,
) : (Int, VerticalStoryCover) -> Unit {
    /**
     * Reorders the values into onClickStory's argument order: story id, play type, position, label
     * GA param (may be null), then the section id.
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
