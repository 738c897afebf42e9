package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.UserEntityParams
import io.reactivex.rxjava3.core.Observable

class ObservableUseCaseImpl(
    private val apiService: StoryApiService,
) : UserEntityParams {
    /**
     * Direct pass-through. No mapping, filtering or scheduling is applied here.
     */
    fun execute(args: UserEntityParams.Param): Observable<List<CommentEntity>> {
        return apiService.getWritableComments(userId = args.userId)
    }
}
