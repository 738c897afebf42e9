package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.state.HomeSectionItem
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.list.item.ReadingStoryLazyRowSection

@Composable
fun LazyItemScope.MainTabListReadingItem(
    item: HomeSectionItem,
    onClickReadingStoryOption: (VerticalReadingStoryCover) -> Unit,
    onClickStory: (Int, PlayType, Int, String?, String) -> Unit,
) {
    // Unchecked cast: any other HomeSectionItem subtype throws ClassCastException, so callers must
    // pass only LazyRowReadingStories items.
    item as HomeSectionItem.LazyRowReadingStories
    // Option taps and story taps go to separate callbacks.
    ReadingStoryLazyRowSection(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        stories = item.stories,
        coverSizeType = CoverSizeType.Small,
        onClick = { onClickReadingStoryOption(it) },
        onClickStory = { story ->
            with(story.storyCover) {
                // Argument order matters: storyId, playType, a fixed 0, labelGaParam, then this
                // section's trackingSection.
                onClickStory(
                    storyId,
                    playType,
                    0,
                    labelGaParam,
                    item.mainTabSectionInfo.trackingSection,
                )
            }
        },
    )
}
