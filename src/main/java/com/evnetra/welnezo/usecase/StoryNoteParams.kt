package com.evnetra.welnezo.usecase

import io.reactivex.rxjava3.core.Observable

/**
 * Saves the reader's note on a story.
 */
interface StoryNoteParams {
    data class Param(val storyId: Int, val note: String)

    fun execute(param: Param): Observable<*>
}
