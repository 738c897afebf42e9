/*
 * Fetches one page of horizontal story covers for a home user section and emits it to the given
 * collector as entities. The section type picks which API call runs. Page size and page number
 * come straight from the params, and each invoke emits a single list.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.HomeUserSectionParams
import com.evnetra.welnezo.usecase.entities.HomeUserSectionTypeEntity
import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import kotlinx.coroutines.flow.FlowCollector

class HomeSectionStoryCoverLoader(
    private val args: HomeUserSectionParams.Param,
    private val viewModel: GetMoreHomeSectionStoryCoverUseCaseImpl,
) {

    /**
     * Emits once per call. An exception from the API call or from mapping propagates to the
     * caller, and nothing is emitted.
     */
    suspend operator fun invoke(collector: FlowCollector<List<HorizontalStoryCoverEntity>>) {
        val api = viewModel.apiService
        collector.emit(
            (
                when (args.userSectionType) {
                    // Only FAVORITE loads the liked stories. Every other section type, including
                    // any added later, falls through to the user-generation section.
                    HomeUserSectionTypeEntity.FAVORITE -> api.getFavoriteHorizontalStoryCovers(args.pageSize, args.page)
                    else -> api.getGenerationHorizontalStoryCovers(args.pageSize, args.page)
                }
            ).map { with(viewModel.mapper) { it.asEntity() } },
        )
    }
}
