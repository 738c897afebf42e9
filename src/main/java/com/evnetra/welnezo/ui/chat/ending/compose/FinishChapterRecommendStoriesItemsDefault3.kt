/*
 * Maps a list index to the content type of the story at that position by forwarding to the
 * contentType lambda.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import com.evnetra.welnezo.model.home.HomeStory

class FinishChapterRecommendStoriesItemsDefault3(
    private val items: List<HomeStory>,
    private val contentType: (HomeStory) -> Any?
) : Function1<Int, Any?> {

    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
