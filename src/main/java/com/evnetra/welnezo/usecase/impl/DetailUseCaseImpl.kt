package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.request2.IdParams2

class DetailUseCaseImpl(private val apiService: StoryApiService) : IdParams2 {
    /**
     * Passes the id unchanged and returns the raw response.
     */
    fun fetchDetail(args: IdParams2.Param): Observable<Any> = apiService
        .getDetail(args.id)
}
