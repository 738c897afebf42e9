package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity
import kotlinx.coroutines.flow.Flow

/**
 * The terms a new account agrees to at sign-up.
 */
interface GetSignUpTermsUseCase {
    operator fun invoke(args: Unit = Unit): Flow<AcceptTermsEntity>
}
