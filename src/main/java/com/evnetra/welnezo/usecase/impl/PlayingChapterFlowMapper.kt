/*
 * Runs likeStory and updateChapterBookmark for the entity's story and chapter, then re-emits the
 * unchanged entity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.LoadPlayingChapterEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class PlayingChapterFlowMapper(private val useCase: GetStoryDetailUseCaseImpl) :
    Function<LoadPlayingChapterEntity, Observable<LoadPlayingChapterEntity>> {

    override fun apply(t: LoadPlayingChapterEntity): Observable<LoadPlayingChapterEntity> {
        // getPlayingChapter and getChapterTitle are evaluated when apply runs, as arguments. zip
        // pairs emissions by index and drops both values, so there is one output per pair, and an
        // error from either side fails the stream.
        return Observable.zip(
            useCase.apiService.likeStory(
                t.storyId,
                t.chapterId,
                useCase.apiService.getPlayingChapter(t.storyId, t.chapterId)
            ),
            useCase.apiService.updateChapterBookmark(
                t.storyId,
                t.chapterId,
                useCase.apiService.getChapterTitle(t.storyId, t.chapterId)
            )
        ) { _, _ -> t }
    }
}
