package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.ui.unit.dp
import app.home.state.HomeSectionItem
import com.evnetra.welnezo.model.home.RankingStoryCover
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.RankingCoverItem
import com.evnetra.welnezo.ui.common.compose.util.debouncedClickable

/**
 * RankingStoryItem: ranked story cover; reports clicks and full visibility.
 */
@Composable
fun LazyItemScope.RankingStoryItem(
    displayWidth: Int,
    displayHeight: Int,
    item: HomeSectionItem,
    onClickStory: (Int, PlayType, Int, String, String) -> Unit,
    onRankingStoryFullyVisible: (String, Int, RankingStoryCover) -> Unit
) {
    // clickable comes before the paddings, so taps on the 16dp side and 4dp top insets also open
    // the story. debouncedClickable sees only the inner area.
    val rankingModifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = StoryClickAction(onClickStory, item))
        .padding(horizontal = 16.dp)
        .padding(top = 4.dp)
        .debouncedClickable(
            displayWidth,
            displayHeight,
            onClick = RankingStoryVisibleAction(item, onRankingStoryFullyVisible)
        )

    // item must be Ranking here; both action objects apply the same cast again when invoked.
    RankingCoverItem(
        modifier = rankingModifier,
        rankingStoryCover = (item as HomeSectionItem.Ranking).rankingStory,
        showBottomDivider = item.showBottomDivider,
    )
}
