package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.InviteCodeRequests
import ai.c_2

class SingleUseCaseImpl(private val apiService: StoryApiService) : InviteCodeRequests {

    /**
     * Only the request's code is sent on. Any other input type throws ClassCastException.
     */
    fun fetchChannel(p1: Any): c_2<Boolean> {
        val request = p1 as InviteCodeRequests.Param
        return apiService.requestSmsCode(request.code)
    }
}
