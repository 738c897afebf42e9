package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.request2.IdParams2

class DetailUseCaseImpl(private val apiService: StoryApiService) : IdParams2 {
    /**
     * Deletes the comment with args.id and returns the raw response.
     */
    fun fetchDetail(args: IdParams2.Param): Observable<Any> = apiService
        .deleteComment(args.id).map { it as Any }
}
