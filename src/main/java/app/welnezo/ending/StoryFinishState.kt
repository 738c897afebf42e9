/*
 * A single-case sealed state carrying a story's id and name, its ending items, a finished flag and
 * an ending number.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.details.interactive.EndingItem

sealed class StoryFinishState {
    data class Data(
        val storyId: Int,
        val data: List<EndingItem>,
        val isFinished: Boolean,
        val endingNum: Int,
        val storyName: String
    ) : StoryFinishState()
}
