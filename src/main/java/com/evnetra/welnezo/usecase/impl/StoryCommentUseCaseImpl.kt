package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.EmailParams

class StoryCommentUseCaseImpl(
    val apiService: StoryApiService
) : EmailParams {

    /**
     * Only the email is sent, and the availability result is returned unchanged.
     */
    operator fun invoke(args: EmailParams.Param) =
        apiService.checkNicknameAvailability(email = args.email)
}
