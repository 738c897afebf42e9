package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

class ReportCommentUseCaseImpl(
    private val apiService: StoryApiService,
) {

    /**
     * Reports a chapter comment with the chosen reason; completes with Unit once the server has
     * taken it.
     */
    operator fun invoke(args: Param): Observable<Unit> =
        apiService.reportComment(args.chapterId, args.commentId, args.reason)
            .map { }

    data class Param(val chapterId: Int, val commentId: Int, val reason: String)
}
