package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.VerticalStoryCoverWithVersionDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import kotlinx.coroutines.flow.Flow
import app.mapper.StoryCoverMapper
import app.request2.StoryListQuery

class WeekDayTabStoryCoversUseCaseImpl(
    private val apiService: StoryApiService,
    val storyMapper: StoryCoverMapper,
) : StoryListQuery {

    /**
     * args.weekday supplies both the weekday and the section type; page is sent as the query's page
     * (the service's first parameter), and a null sortType is sent as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createWeekDayTabFlow(args: StoryListQuery.Param): Flow<VerticalStoryCoversWithVersion> {
        return WeekDayTabMapFlow(
            apiService.getWeekDayTabStoryCover(
                size = args.page,
                lastId = args.version,
                weekDay = args.weekday.weekday,
                sectionType = args.weekday.uiStorySectionType,
                sorting = args.sortType?.storySorting,
                genre = args.genreId,
                playType = args.playType.playTypeValue?.let { STORY_PLAY_TYPE.safeValueOf(it) }
                    ?: STORY_PLAY_TYPE.UNKNOWN__,
            ) as Flow<VerticalStoryCoverWithVersionDto>,
            this
        )
    }
}
