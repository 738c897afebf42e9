/*
 * Turns a pager page index into a visibility report that carries the section GA parameter, the
 * index and that page's stories.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.GenerationStoryCover
import app.home.state.HomeSectionItem

internal class GenerationStoriesVisibleAction(
    private val item: HomeSectionItem,
    private val onGenerationStoryFullyVisible: (String, Int, List<GenerationStoryCover>) -> Unit,
) : Function1<Int, Unit> {
    /**
     * getOrNull turns an out-of-range index, such as 3 with three pages, into a no-op before
     * mainTabSectionInfo is read.
     */
    override fun invoke(index: Int) {
        (item as HomeSectionItem.GenerationStories).tripleStories.getOrNull(index)?.let { stories ->
            onGenerationStoryFullyVisible(
                item.mainTabSectionInfo!!.gaParam,
                index,
                stories
            )
        }
    }
}
