/*
 * Loads more story covers for one home UI section. The section entity is translated to the GraphQL
 * section enum, and a play type with no API counterpart falls back to UNKNOWN__. The service's
 * flow is then cast and wrapped in UiSectionStoryCoverFlow together with this use case, which also
 * carries the mapper.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import app.request2.HomeSectionParams
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.MoreStoryCoverWithVersionDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.usecase.entities.home.HomeUiSectionTypeEntity
import kotlinx.coroutines.flow.Flow
import util.toWelneZoType

class GetMoreUiSectionStoryCoverUseCaseImpl constructor(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : HomeSectionParams {

    /**
     * The page, version, sort column and converted play type are passed straight through. Each
     * response goes through the mapper.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(param: HomeSectionParams.Param
    )
        = param.let { slice ->
        apiService.getMoreUiSectionStoryCover(
            size = slice.page,
            lastId = slice.version,
            sectionType = when (slice.uiSectionType) {
                // This when is used as an argument and has no else branch, so it must cover every
                // HomeUiSectionTypeEntity value; adding a value will not compile until it is
                // mapped here.
                HomeUiSectionTypeEntity.MWS -> UI_STORY_SECTION_TYPE.MWS
                HomeUiSectionTypeEntity.NEW -> UI_STORY_SECTION_TYPE.New
                HomeUiSectionTypeEntity.MONTHLY -> UI_STORY_SECTION_TYPE.Monthly
                HomeUiSectionTypeEntity.FINISHED -> UI_STORY_SECTION_TYPE.Finished
                HomeUiSectionTypeEntity.ORIGINAL -> UI_STORY_SECTION_TYPE.Original
                HomeUiSectionTypeEntity.ADULT -> UI_STORY_SECTION_TYPE.Adult
            },
            sorting = slice.sortType.storySorting,
            playType = slice.playType.toWelneZoType() ?: STORY_PLAY_TYPE.UNKNOWN__
        )
    }
        .let { UiSectionStoryCoverFlow(it as Flow<MoreStoryCoverWithVersionDto>, this) }
}
