/*
 * Reacts to a picked language by reopening web novel details for that language's storyId, copying
 * this fragment's own navigation arguments and marking the move as a language switch.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.OptionItem
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.utils.getParcelableArgument
import event.Event
import app.welnezo.content.StoryLanguageOption

internal class LanguageOptionSelectedAction(private val fragment: WebNovelDetailsFragment) : Function1<OptionItem, Unit> {
    override fun invoke(option: OptionItem) {
        // Any other option type, or a fragment without a ToWebNovelDetails argument, ends the call
        // with no navigation.
        val storyLanguageOption: StoryLanguageOption = option as? StoryLanguageOption ?: return
        val navArgs: NavigationEvent.ToWebNovelDetails = fragment.getParcelableArgument(NavigationEvent.ToWebNovelDetails::class.java) ?: return
        fragment.viewModel.navigationEvent.j(Event(navArgs.copy(storyId = storyLanguageOption.storyId, isLanguageSwitchTransition = true)))
    }
}
