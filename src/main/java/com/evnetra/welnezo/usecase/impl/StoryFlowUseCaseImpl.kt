/*
 * Cancels the like on a story, sending args.id as the story id, and returns the API result
 * unchanged.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.IdParams

class StoryFlowUseCaseImpl(val apiService: StoryApiService) : IdParams {

    operator fun invoke(args: IdParams.Param) =
        apiService.cancelLikeStory(storyId = args.id)
}
