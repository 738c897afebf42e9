package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.AppConfigUseCase
import domain.SendEmailVerifyUseCase

class SendEmailVerifyUseCaseImpl(
    val apiService: StoryApiService
) : AppConfigUseCase, SendEmailVerifyUseCase {
    /**
     * Params are ignored, and every call fetches the app config.
     */
    override operator fun invoke(params: AppConfigUseCase.Params) = apiService.getAppConfig()

    /**
     * Asks the server to send the verification mail again; the server sends it to the signed-in
     * user's address, so no code or type goes with it.
     */
    override operator fun invoke(params: SendEmailVerifyUseCase.SendEmailParams): io.reactivex.rxjava3.core.Observable<*> =
        apiService.verifyEmail(params.email, "", "")
}
