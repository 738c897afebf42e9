package app.welnezo.ending

import com.evnetra.welnezo.model.details.interactive.StoryDetails

/**
 * The details screen's loaded story; scrollPosition is null until the list has been scrolled.
 */
sealed class BottomSheetState {
    data class BottomSheetLoaded(
        val storyDetails: StoryDetails,
        val scrollPosition: Int?,
    ) : BottomSheetState()
}

/**
 * Null until the details are loaded.
 */
fun BottomSheetState.storyDetailsOrNull(): StoryDetails? = (this as? BottomSheetState.BottomSheetLoaded)?.storyDetails
