package com.evnetra.welnezo.usecase.impl

import app.request2.IdQuery
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

/**
 * Deletes the comment whose id is passed; the server response comes back unmapped.
 */
class DeleteCommentUseCaseImpl(
    private val apiService: StoryApiService,
) : IdQuery {
    operator fun invoke(param: IdQuery.Param): Observable<*> = apiService.deleteComment(param.id)
}
