/*
 * Hands a story and chapter id to the story service and returns its play-data observable
 * unchanged, with no scheduler set here.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.PlayData
import io.reactivex.rxjava3.core.Observable

/**
 * The saved play data of a chapter.
 */
class GetPlayDataUseCaseImpl(
    private val apiService: StoryApiService,
) {
    fun execute(storyId: Int, chapterId: Int): Observable<PlayData> = apiService.getPlayData(storyId, chapterId)
}
