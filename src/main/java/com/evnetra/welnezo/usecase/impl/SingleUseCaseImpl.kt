package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.InviteCodeRequests
import io.reactivex.rxjava3.core.Single
import usecase.SingleUseCase

class SingleUseCaseImpl(private val apiService: StoryApiService) : InviteCodeRequests, SingleUseCase {

    /**
     * Only the request's code is sent on; emits the number of tickets the code added. Any other
     * input type throws ClassCastException.
     */
    override fun fetchChannel(p1: Any): Single<Int> {
        val request = p1 as InviteCodeRequests.Param
        return apiService.redeemCoupon(request.code).firstOrError().map { it as Int }
    }
}
