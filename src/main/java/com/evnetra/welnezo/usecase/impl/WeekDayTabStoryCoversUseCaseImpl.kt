package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import converters.toStoryPlayType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.StoryCoverMapper
import app.request2.StoryListQuery

class WeekDayTabStoryCoversUseCaseImpl(
    private val apiService: StoryApiService,
    val storyMapper: StoryCoverMapper,
) : StoryListQuery {

    /**
     * args.weekday supplies both the weekday and the section type; page is sent as the end cursor,
     * and a null sortType is sent as null.
     */
    fun createWeekDayTabFlow(args: StoryListQuery.Param): Flow<Loading> {
        return apiService.getWeekDayTabStoryCover(
            endCursor = args.page,
            version = args.version,
            weekday = args.weekday.toStoryWeekday(),
            sectionType = args.weekday.toSectionType(),
            sortType = args.sortType?.toStorySorting(),
            genre = args.genreId,
            playType = args.playType.toStoryPlayType(),
        ).map { covers -> storyMapper.toWeekDayTabStoryCoverEntity(covers) }
    }
}
