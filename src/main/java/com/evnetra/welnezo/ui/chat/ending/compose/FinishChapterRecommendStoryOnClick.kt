/*
 * Binds one HomeStory to a callback, giving a no-argument handler that passes that story on when
 * invoked.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import com.evnetra.welnezo.model.home.HomeStory

internal class FinishChapterRecommendStoryOnClick(
    private val onClick: (HomeStory) -> Unit,
    private val story: HomeStory
) : Function0<Unit> {

    override fun invoke() = onClick(story)
}
