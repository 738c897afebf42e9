package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import app.request2.StoryPurchaseParams
import com.evnetra.welnezo.data.source.remote.StoryApiService

class RequestPageUseCaseImpl(private val apiService: StoryApiService) : StoryPurchaseParams {

    /**
     * The story id and the price are passed on as given. Price is not checked here.
     */
    fun execute(args: StoryPurchaseParams.Param): Observable<Unit> {
        return apiService.purchaseStory(args.storyId, args.price).map { }
    }
}
