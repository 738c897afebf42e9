/*
 * Takes the same five arguments as the onClickStory parameter of StoryGridItems, in the same
 * order, and ignores all of them.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.types.PlayType

internal object NoOpStoryClick : Function5<Int, PlayType, Int, String, String, Unit> {
    override fun invoke(index: Int, type: PlayType, srcStoryId: Int, srcListId: String, srcModelId: String) {
    }

}
