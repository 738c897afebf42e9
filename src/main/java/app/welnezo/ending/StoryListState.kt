package app.welnezo.ending

import com.evnetra.welnezo.model.StoryItem

/**
 * No Empty case is declared here, so an empty list arrives as Data.
 */
sealed class StoryListState {
    data class Data(val data: List<StoryItem>) : StoryListState()
}
