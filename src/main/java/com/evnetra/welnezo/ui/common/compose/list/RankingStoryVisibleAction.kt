package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.RankingStoryCover
import app.home.state.HomeSectionItem

internal class RankingStoryVisibleAction(
    private val item: HomeSectionItem,
    private val onRankingStoryFullyVisible: (String, Int, RankingStoryCover) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Arguments go as section name, rank index, cover; item must be HomeSectionItem.Ranking or
        // the cast throws.
        onRankingStoryFullyVisible(
            item.mainTabSectionInfo.name,
            (item as HomeSectionItem.Ranking).index,
            item.rankingStory
        )
    }
}
