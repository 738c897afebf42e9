package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.HomeUserSectionParams
import app.mapper.StoryCoverMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class GetMoreHomeSectionStoryCoverUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : HomeUserSectionParams {
    /**
     * Fetches one more page of home-section covers on IO. A failure is emitted as Result.Error
     * rather than ending the flow. A null playTypes is passed as null, not as an empty list.
     */
    fun execute(args: HomeUserSectionParams.Param): Flow<Result<StoryPage>> {
        return flow {
            runCatching {
                apiService
                    .getMoreHomeSectionStoryCovers(
                        page = args.page,
                        section = args.section.toHomeSection(),
                        playTypes = args.playTypes?.map {
                            it.toStoryPlayType()
                        },
                    )
                    .mapToStoryPage(mapper)
            }
                .onSuccess {
                    emit(Result.Success(it))
                }
                .onFailure {
                    emit(Result.Error(it))
                }
        }
            .flowOn(Dispatchers.IO)
    }
}
