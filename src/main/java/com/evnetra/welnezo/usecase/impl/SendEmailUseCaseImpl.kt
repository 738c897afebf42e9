/*
 * Asks the story service whether an e-mail address exists and returns the first answer as a
 * Single.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.CheckEmailExistUseCase
import io.reactivex.rxjava3.core.Single

class SendEmailUseCaseImpl(
    val apiService: StoryApiService
) : CheckEmailExistUseCase {

    /**
     * firstOrError fails the Single when the service completes without emitting.
     */
    override operator fun invoke(params: CheckEmailExistUseCase.EmailParams): Single<Boolean> =
        apiService.checkEmail(email = params.email).firstOrError()
}
