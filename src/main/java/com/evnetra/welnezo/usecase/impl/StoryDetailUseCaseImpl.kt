package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import usecase.StoryDetailParams

class StoryDetailUseCaseImpl(
    val apiService: StoryApiService
) : StoryDetailParams {

    /**
     * storyId, productId and the ad flag are forwarded as given, and the result is returned
     * unchanged.
     */
    operator fun invoke(args: StoryDetailParams.Param) =
        apiService.getChapterDownloadUrl(
            storyId = args.storyId,
            productId = args.productId,
            isIncludingAd = args.isIncludingAd
        )
}
