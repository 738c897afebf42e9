/*
 * Wraps a no-argument callback in a class of its own and calls it on each invoke.
 */
package com.evnetra.welnezo.ui.common.compose.list

internal class RandomStoryClickForwarder(
    private val onClickRandomStory: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        onClickRandomStory()
    }
}
