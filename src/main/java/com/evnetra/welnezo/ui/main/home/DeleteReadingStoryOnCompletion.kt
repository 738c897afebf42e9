/*
 * Calls updateReadingStory once deleting a reading story has completed.
 */
package com.evnetra.welnezo.ui.main.home

private suspend fun HomeViewModel.onDeleteReadingStoryCompleted() {
    updateReadingStory()
}
