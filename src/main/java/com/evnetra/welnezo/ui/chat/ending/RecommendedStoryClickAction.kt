/*
 * Forwards a recommended story click to the view model together with the section's analytics
 * parameter; the second argument, named storyId, is passed on as the index.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.home.VerticalStoryCover

import app.welnezo.ending.FinishChapterRecommendSection

class RecommendedStoryClickAction(
    private val fragment: FinishChapterFragment,
    private val section: FinishChapterRecommendSection,
) : (VerticalStoryCover, Int) -> Unit {
    override fun invoke(story: VerticalStoryCover, storyId: Int) {
        fragment.viewModel.postStoryClick(
            index = storyId,
            story = story,
            section = section.sectionGaParam,
        )
    }
}
