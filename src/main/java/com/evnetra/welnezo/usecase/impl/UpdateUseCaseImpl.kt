package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import app.request2.ScriptTextRequests
import com.evnetra.welnezo.data.source.remote.StoryApiService

class UpdateUseCaseImpl(private val apiService: StoryApiService) : ScriptTextRequests {

    /** Asks the server for the TTS audio URL of one script line. */
    fun execute(args: ScriptTextRequests.Param): Observable<String> {
        return apiService.getTtsUrl(
            args.speakerId, args.text, args.emotion, args.dpeId, args.accessToken
        )
    }
}
