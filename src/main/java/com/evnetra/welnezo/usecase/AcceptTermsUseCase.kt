package com.evnetra.welnezo.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Agrees to the terms by their ids: the terms of use are required, the optional collection and
 * use of privacy and the privacy policy may be absent.
 */
interface AcceptTermsUseCase {
    operator fun invoke(args: TosAgreementParam): Flow<Unit>

    data class TosAgreementParam(
        val tosMandatoryId: Int,
        val tosOptionalId: Int?,
        val privacyMandatoryId: Int?,
    )
}
