package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.request2.ReplyIdParams

class DeleteReplyUseCaseImpl(private val apiService: StoryApiService) : ReplyIdParams {
    /**
     * Deletes the comment with args.id and returns the raw response.
     */
    fun deleteReply(args: ReplyIdParams.Param): Observable<Any> = apiService
        .deleteComment(args.id).map { it as Any }
}
