/*
 * Fetches the latest terms and maps the response into a LatestTermsEntity holding one Term each
 * for tos and pp.
 */
package com.evnetra.welnezo.usecase.impl.terms

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.LatestTermsEntity
import com.evnetra.welnezo.usecase.entities.Term
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.request2.TermsUseCase
import com.evnetra.welnezo.data.dto.LatestTermsDto

@ViewModelScoped
class GetLatestTermsUseCaseImpl @Inject constructor(
        private val apiService: StoryApiService,
) : TermsUseCase {

    /**
     * The cast is unchecked because of erasure; getLatestTerms's elements are assumed to be
     * LatestTermsDto.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: Unit): Flow<LatestTermsEntity> {
        return (apiService.getLatestTerms() as Flow<LatestTermsDto>)
                .map { value ->
                    value.run {
                        // Positional: tos gives the first Term, pp the second, each from its link
                        // and termsId.
                        LatestTermsEntity(
                                Term(tos.link, tos.termsId),
                                Term(pp.link, pp.termsId),
                        )
                    }
                }
    }
}
