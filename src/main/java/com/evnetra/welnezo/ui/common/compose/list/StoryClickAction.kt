package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.types.PlayType
import app.home.state.HomeSectionItem

internal class StoryClickAction(
    private val onClickStory: (Int, PlayType, Int, String, String) -> Unit,
    private val item: HomeSectionItem,
) : Function0<Unit> {
    override fun invoke() {
        // Throws ClassCastException unless item is HomeSectionItem.Ranking; after the cast, the
        // later reads use item without recasting.
        onClickStory(
            (item as HomeSectionItem.Ranking).rankingStory.storyId,
            item.rankingStory.playType,
            item.index,
            item.rankingStory.labelGaParam,
            item.mainTabSectionInfo.name
        )
    }
}
