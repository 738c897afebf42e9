package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import app.request2.HomeSectionParams
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.home.HomeUiSectionTypeEntity
import kotlinx.coroutines.flow.map
import util.CommonUtils2.Companion.toWelneZoType

class GetMoreUiSectionStoryCoverUseCaseImpl constructor(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : HomeSectionParams {

    /**
     * The page, version, sort column's raw value and converted play type are passed straight
     * through. Each response goes through the mapper.
     */
    operator fun invoke(param: HomeSectionParams.Param
    )
        = param.let { slice ->
        apiService.getMoreUiSectionStoryCover(
            page = slice.page,
            version = slice.version,
            sectionType = when (slice.uiSectionType) {
                // This when is used as a value, so it must cover every HomeUiSectionTypeEntity.
                // Adding a new entity breaks the build until it is mapped here.
                HomeUiSectionTypeEntity.MWS -> UI_STORY_SECTION_TYPE.MWS
                HomeUiSectionTypeEntity.New -> UI_STORY_SECTION_TYPE.New
                HomeUiSectionTypeEntity.Monthly -> UI_STORY_SECTION_TYPE.Monthly
                HomeUiSectionTypeEntity.Finished -> UI_STORY_SECTION_TYPE.Finished
                HomeUiSectionTypeEntity.Original -> UI_STORY_SECTION_TYPE.Original
                HomeUiSectionTypeEntity.Adult -> UI_STORY_SECTION_TYPE.Adult
            },
            orderColumn = slice.sortType.rawValue,
            playableType = slice.playType.toWelneZoType()
        )
    }
        .map(mapper::apply)
}
