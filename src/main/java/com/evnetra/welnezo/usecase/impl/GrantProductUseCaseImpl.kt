package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

/**
 * Reports a completed payment so the server grants the bought product.
 */
class GrantProductUseCaseImpl(
    private val apiService: StoryApiService,
) {
    fun execute(storyId: Int, productId: String, purchaseToken: String, orderId: String): Observable<*> =
        apiService.sendPaymentResult(storyId, productId, purchaseToken, orderId)

    /** Grants the attendance coin coinId after a watched ad; emits the number rewarded today. */
    fun addCoinWithAdsReward(coinId: Int): Observable<Int> = apiService.addCoinWithAdsReward(coinId)
}
