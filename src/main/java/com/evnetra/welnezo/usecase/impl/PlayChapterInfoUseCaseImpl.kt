/*
 * An RxJava Function that, given play chapter info, fetches the chapter list and maps each emitted
 * list with a ChapterChoicesPairMapper built on that info.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import app.request2.StartRequests

class PlayChapterInfoUseCaseImpl(
    val chapterModels: ChapterModels,
    val startRequest: StartRequests.Param,
) : Function<PlayChapterInfoDto, Observable<*>> {

    /**
     * The list is requested for startRequest.chapterId, not for playChapterInfo's own chapter id.
     */
    override fun apply(playChapterInfo: PlayChapterInfoDto): Observable<*> =
        ObservableMap(
            chapterModels
                .apiService
                .getChapterList(startRequest.chapterId),
            ChapterChoicesPairMapper(playChapterInfo)
        )
}
