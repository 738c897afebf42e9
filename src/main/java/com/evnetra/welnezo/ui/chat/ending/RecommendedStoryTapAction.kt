/*
 * Opens details for a tapped recommended story: a null story is ignored; otherwise a touch event
 * is logged and the view model navigates using the story's id, its play type and the section
 * parameter.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.model.home.VerticalStoryCover

import app.welnezo.ending.FinishChapterRecommendSection

import analytics.AnalyticsLogger

class RecommendedStoryTapAction(
  private val fragment: FinishChapterFragment,
  private val section: FinishChapterRecommendSection,
) : (VerticalStoryCover?) -> Unit {
  override fun invoke(story: VerticalStoryCover?) {
    if (story == null) return
    AnalyticsLogger.logEvent("touch_op_recommended_story")
    fragment.viewModel.navigateToDetails(
      storyId = story.storyId,
      playType = story.playType,
      section = section.sectionGaParam,
    )
  }
}
