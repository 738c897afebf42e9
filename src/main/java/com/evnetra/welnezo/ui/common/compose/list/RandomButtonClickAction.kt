/*
 * Forwards each invocation to onClickRandomStory, passing no arguments.
 */
package com.evnetra.welnezo.ui.common.compose.list

internal class RandomButtonClickAction(
    private val onClickRandomStory: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickRandomStory()
    }
}
