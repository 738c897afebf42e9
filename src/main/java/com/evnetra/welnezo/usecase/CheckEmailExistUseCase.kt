package com.evnetra.welnezo.usecase

import io.reactivex.rxjava3.core.Single

/**
 * Tells whether an account already uses the e-mail address: true when it is taken.
 */
interface CheckEmailExistUseCase {
    operator fun invoke(params: EmailParams): Single<Boolean>

    data class EmailParams(val email: String)
}
