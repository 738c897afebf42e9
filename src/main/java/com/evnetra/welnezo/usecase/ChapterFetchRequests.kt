package com.evnetra.welnezo.usecase

import io.reactivex.rxjava3.core.Observable

/**
 * Loads a chapter's play data and then the chapter.
 */
interface ChapterFetchRequests {
    data class Param(val storyId: Int, val chapterId: Int)

    fun execute(params: Param): Observable<Any>
}
