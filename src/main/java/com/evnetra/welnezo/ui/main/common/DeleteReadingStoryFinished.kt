/*
 * Once a reading story deletion finishes, this hands off to updateReadingStory.
 */
package com.evnetra.welnezo.ui.main.common

internal suspend fun CommonBottomTabViewModel<*>.deleteReadingStoryFinished(unit: Unit) {
    updateReadingStory()
}
