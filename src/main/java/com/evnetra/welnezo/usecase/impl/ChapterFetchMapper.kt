/*
 * An RxJava Function that ignores its Unit input and returns sendCommentReaction's source for the
 * story and chapter in args, passing along getStoryEndingTitle's result for the same ids.
 */
package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import com.evnetra.welnezo.usecase.ChapterFetchRequests

class ChapterFetchMapper(
    val useCase: ChapterListUseCaseImpl,
    val args: ChapterFetchRequests.Param,
) : Function<Unit, ObservableSource<out Any>> {
    override fun apply(unit: Unit): ObservableSource<out Any> {
        return with(useCase.apiService) {
            val endingId = getStoryEndingTitle(args.storyId, args.chapterId)
            sendCommentReaction(args.storyId, args.chapterId, endingId)
        }
    }
}
