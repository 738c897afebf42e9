/*
 * Renders one story of a lazy list as a small vertical cover, looked up by index in the captured
 * items. The class implements a composable function type with a LazyItemScope receiver, so the
 * receiver arrives as the first invoke parameter. Clicks are forwarded as the tapped HomeStory
 * through a per-story wrapper.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.HomeStory
import com.evnetra.welnezo.ui.common.compose.list.item.cover.VerticalStoryCover

class FinishChapterRecommendStoriesItemsDefault4(
    private val items: List<HomeStory>,
    private val context: Context,
    private val onClick: (HomeStory) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws before anything is drawn.
        val story = items[index]

        Column {
            // A fresh click wrapper bound to this story is created on every composition of the
            // item. The subtitle is built from the story with the captured Context.
            VerticalStoryCover(
                onClick = FinishChapterRecommendStoryOnClick(onClick, story),
                coverImageUrl = story.coverImageUrl,
                title = story.title,
                subtitle = story.buildSubtitle(context),
                coverSizeType = CoverSizeType.Small,
                isAdult = story.isAdult
            )
        }
    }
}
