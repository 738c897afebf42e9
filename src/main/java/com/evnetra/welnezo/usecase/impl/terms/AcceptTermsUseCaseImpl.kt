/*
 * Sends the user's terms agreement: the mandatory terms and privacy ids plus the optional terms
 * id, which goes out as collectionAndUseOfPrivacyId.
 */
package com.evnetra.welnezo.usecase.impl.terms

import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.AcceptTermsUseCase

@ViewModelScoped
class AcceptTermsUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
) : AcceptTermsUseCase {

    /**
     * Generic types are erased, so this cast is not checked; elements keep whatever type
     * agreeTerms emits.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: AcceptTermsUseCase.TosAgreementParam): Flow<Unit> {
        return apiService.agreeTerms(AcceptTermsInputDto(
            tosId = args.tosMandatoryId,
            ppId = args.privacyMandatoryId,
            collectionAndUseOfPrivacyId = args.tosOptionalId,
        )) as Flow<Unit>
    }
}
