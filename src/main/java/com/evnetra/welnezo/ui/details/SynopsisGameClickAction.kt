package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event2

/** Requests navigation to the story game details screen for a story id. */
internal class SynopsisGameClickAction(
    private val fragment: DetailsFragment,
) : (Int) -> Unit {

    override fun invoke(storyId: Int) {
        // Uses the clicked story id, not the view model's, and passes no query parameters to the
        // destination.
        fragment.viewModel.mutableNavigationEvent.value = Event2(
            NavigationEvent.ToStoryGameDetails(
                from = R.id.navStoryGameDetails,
                storyId = storyId,
                queryParams = null
            )
        )
    }
}
