/*
 * Fetches sign-up terms and maps the response into an AcceptTermsEntity in which tos is required
 * and the other two terms may be absent.
 */
package com.evnetra.welnezo.usecase.impl.terms

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity
import com.evnetra.welnezo.usecase.entities.Term
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.evnetra.welnezo.usecase.GetSignUpTermsUseCase
import com.evnetra.welnezo.data.dto.AcceptTermsDto

@ViewModelScoped
class GetSignUpTermsUseCaseImpl @Inject constructor(
    private val apiService: StoryApiService,
) : GetSignUpTermsUseCase {

    /**
     * The cast is unchecked because of erasure; elements are assumed to be AcceptTermsDto.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: Unit): Flow<AcceptTermsEntity> {
        return (apiService.getSignUpTerms() as Flow<AcceptTermsDto>)
            .map { value ->
                value.run {
                    // A null collectionAndUseOfPrivacy or pp yields a null Term rather than
                    // failing; hideLegacyTerms passes through unchanged.
                    AcceptTermsEntity(
                        Term(tos.link, tos.termsId),
                        collectionAndUseOfPrivacy?.let { Term(it.link, it.termsId) },
                        pp?.let { Term(it.link, it.termsId) },
                        hideLegacyTerms,
                    )
                }
            }
    }
}
