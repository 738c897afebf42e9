package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.IdQuery
import io.reactivex.rxjava3.core.Observable

class ObservableUseCaseImpl(
    private val apiService: StoryApiService,
) : IdQuery {
    /**
     * Deletes the comment with args.id. No filtering or scheduling is applied here; each response
     * becomes Unit.
     */
    operator fun invoke(args: IdQuery.Param): Observable<Unit> {
        return apiService.deleteComment(args.id).map { }
    }
}
