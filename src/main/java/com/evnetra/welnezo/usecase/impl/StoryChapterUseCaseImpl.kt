/*
 * Buys skip-ads with the given id and price through the story API. It maps each result with
 * SkipAdsResultMapper, which receives this use case and, with it, the skip-ads entity mapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import mapper.SkipAdsEntityMapper
import app.request2.SkipAdsParams

class StoryChapterUseCaseImpl(
    val apiService: StoryApiService,
    val skipAdsEntityMapper: SkipAdsEntityMapper,
) : SkipAdsParams {

    operator fun invoke(args: SkipAdsParams.Param) =
        ObservableMap(
            apiService.purchaseSkipAds(skipAdsId = args.skipAdsId, price = args.price),
            SkipAdsResultMapper(this)
        )
}
