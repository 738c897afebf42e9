package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

class ReportPlayerUseCaseImpl(
    private val apiService: StoryApiService,
) {

    /**
     * Reports the story being played with the chosen reason and the player's text; completes with
     * Unit once the server has taken it.
     */
    operator fun invoke(args: Param): Observable<Unit> =
        apiService.sendReport(args.storyId, args.type, args.reason, args.content, args.email)
            .map { }

    data class Param(
        val storyId: Int,
        val type: String,
        val reason: String,
        val content: String,
        val email: String,
    )
}
