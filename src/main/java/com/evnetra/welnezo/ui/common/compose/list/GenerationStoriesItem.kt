/*
 * Renders a HomeSectionItem.GenerationStories as a full-width pager whose pages come from its
 * tripleStories list. Page changes go through GenerationStoriesVisibleAction, which reports that
 * page's stories. Taps go through GenerationStoryClick, which adds the section GA parameter to
 * each click.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import com.evnetra.welnezo.model.home.GenerationStoryCover
import app.home.state.HomeSectionItem
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.compose.item.cover.GenerationPagerStoryCover
import com.google.accompanist.pager.ExperimentalPagerApi

/**
 * GenerationStoriesItem: pager of generation stories; each visible page is reported.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun LazyItemScope.GenerationStoriesItem(
    item: HomeSectionItem,
    onClickStory: (Int, PlayType, Int, String, String) -> Unit,
    onGenerationStoryFullyVisible: (String, Int, List<GenerationStoryCover>) -> Unit
) {
    // Any other item type fails the cast with a ClassCastException before the pager is built.
    GenerationPagerStoryCover(
        modifier = Modifier.fillMaxWidth(),
        tripleStories = (item as HomeSectionItem.GenerationStories).tripleStories,
        onPageChange = GenerationStoriesVisibleAction(item, onGenerationStoryFullyVisible),
        onClick = GenerationStoryClick(onClickStory, item),
    )
}
