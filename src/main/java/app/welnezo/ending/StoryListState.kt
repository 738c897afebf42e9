package app.welnezo.ending

import com.evnetra.welnezo.model.StoryItem

/**
 * No Empty case is declared here, so an empty list arrives as StoryListLoaded.
 */
sealed class StoryListState {
    data class StoryListLoaded(val data: List<StoryItem>) : StoryListState()
}
