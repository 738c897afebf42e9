package com.evnetra.welnezo.usecase

import reactive.ApiSingle

/**
 * Saves the reader's note on a story.
 */
interface StoryNoteParams {
    data class Param(val storyId: Int, val note: String)

    fun execute(param: Param): ApiSingle<*>
}
