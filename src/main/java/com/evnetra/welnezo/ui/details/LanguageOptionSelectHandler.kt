/*
 * Handles a pick in the language option list. Only StoryLanguageOption items act; they reopen
 * details for that option's story.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.OptionItem
import com.evnetra.welnezo.navigation.NavigationEvent
import app.welnezo.content.StoryLanguageOption
import event.Event

class LanguageOptionSelectHandler(
    private val details: NavigationEvent.ToDetails,
    private val fragment: DetailsFragment,
) : (OptionItem) -> Unit {
    override fun invoke(option: OptionItem) {
        (option as? StoryLanguageOption)?.let {
            // Copies the current ToDetails event with the new storyId and hasDeepLink set to true,
            // keeping its other fields, and sets it as a new navigation event. Options of any
            // other type are ignored.
            fragment.viewModel.mutableNavigationEvent.value =
                Event(
                    details
                        .copy(
                            storyId = it.storyId,
                            hasDeepLink = true,
                        ),
                )
        }
    }
}
