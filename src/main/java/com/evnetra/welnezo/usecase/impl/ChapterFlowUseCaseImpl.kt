/*
 * Forwards the request's story id to the story API's updateCurrentProps and returns that call's
 * result unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryIdRequest

class ChapterFlowUseCaseImpl(val apiService: StoryApiService) : StoryIdRequest {

    operator fun invoke(args: StoryIdRequest.Param) =
        apiService.updateCurrentProps(storyId = args.storyId)
}
