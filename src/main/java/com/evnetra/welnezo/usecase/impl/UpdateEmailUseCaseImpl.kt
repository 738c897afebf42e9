package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

class UpdateEmailUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: UserMapper,
) {

    /**
     * Moves the account to a new e-mail address, confirmed by the account password and the code
     * sent to that address.
     */
    operator fun invoke(args: Param): Observable<Unit> =
        apiService.updateAccountEmail(args.email, args.password, args.verificationCode)
            .map { }

    data class Param(val email: String, val password: String, val verificationCode: String)
}
