package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.AdultTabStoryCoversUseCase
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import kotlinx.coroutines.flow.Flow

class AdultTabStoryCoversUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : AdultTabStoryCoversUseCase {

    /**
     * The version of the previous page is sent as the last id. A play type without a GraphQL value
     * (All) is sent as the unknown type.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        params: AdultTabStoryCoversUseCase.AdultTabStoryCoversParams
    ): Flow<VerticalStoryCoversWithVersion> {
        val playType = params.playType.playTypeValue?.let { STORY_PLAY_TYPE.safeValueOf(it) }
            ?: STORY_PLAY_TYPE.UNKNOWN__
        return AdultTabStoryCoversFlow(
            apiService.getAdultTabStoryCover(params.page, params.pageSize, params.version, playType)
                as Flow<VerticalStoryCoverWithVersionDto>,
            this
        )
    }
}
