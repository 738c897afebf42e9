package com.evnetra.welnezo.usecase.impl.terms

import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.request2.TosAgreementParams

@ViewModelScoped
class AcceptTermsUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
) : TosAgreementParams {

    operator fun invoke(args: TosAgreementParams.Param): Flow<Unit> {
        // Passes the three agreement ids straight into the request; the returned flow and its
        // errors come unchanged from the API service.
        return apiService.agreeTerms(AcceptTermsInputDto(
            tosAgreementId = args.tosId,
            ppAgreementId = args.ppId,
            collectionAndUseOfPrivacyAgreementId = args.collectionAndUseOfPrivacyId,
        ))
    }
}
