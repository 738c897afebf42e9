/*
 * StoryMakers callback that ignores its argument and does nothing at all.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.StoryMakers

internal object NoOpMakersClick : (StoryMakers) -> Unit {
    override operator fun invoke(makers: StoryMakers) {}
}
