package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import app.request2.ScriptTextRequests
import com.evnetra.welnezo.data.source.remote.StoryApiService

class UpdateUseCaseImpl(private val apiService: StoryApiService) : ScriptTextRequests {

    fun execute(args: ScriptTextRequests.Param): Observable<ScriptItemDto> {
        // The five fields are passed by position, so their order must match the API call's
        // parameter order.
        return apiService.sendPaymentResult(
            args.speakerId, args.text, args.emotion, args.dpeId, args.accessToken
        )
    }
}
