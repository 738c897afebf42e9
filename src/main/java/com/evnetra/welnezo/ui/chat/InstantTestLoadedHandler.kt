/*
 * Applies a loaded instant test entity to the view model: it publishes the story and chapter
 * names, loads the scripts, clears the initializing flag and copies the feature flags, then starts
 * playback.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.usecase.entities.InstantTestEntity
import text.ResourceText

class InstantTestLoadedHandler(
	private val viewModel: InstantTestViewModel
) : (InstantTestEntity) -> Unit {
	override fun invoke(entity: InstantTestEntity) {
		viewModel._storyName.value = entity.storyName
		viewModel.logger.addChapter(-1, -1, entity.chapterName)
		viewModel.screenDescription.value = ResourceText(com.evnetra.welnezo.R.string.common_screen_description_string_placeholder, entity.chapterName)
		viewModel.loadScripts(entity.scriptEntities, true)
		viewModel.isInitializing.value = false
		viewModel.hasBgm.value = entity.hasBgm
		viewModel.hasTts.value = entity.hasTTS
		viewModel.hasStoryItem.value = entity.hasStoryItem
		viewModel.hasMainProp.value = entity.hasMainProp
		if(entity.hasActiveStoryItem) {
			// Set only when the entity has an active story item, as the pair of -1 and true;
			// otherwise it keeps its prior value.
			viewModel.activeStoryItem.value = kotlin.Pair(-1, true)
		}
		// Runs last, so the scripts and every flag above are already set when playback begins.
		viewModel.playNext(false)
	}
}
