package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import analytics.GaDetailParam
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.mapper.MapperHolder
import com.evnetra.welnezo.data.dto.WebNovelDetailDto
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import jg.WebNovelDetailEntity
import app.mapper.StoryBundleLanguagesMapper
import app.mapper.UserMapper
import app.request2.WebNovelParams

class GetWebNovelDetailUseCaseImpl(
    private val apiService: StoryApiService,
    private val detailRepository: StoryBundleLanguagesMapper,
    private val playedRepository: UserMapper,
) : WebNovelParams {
    /**
     * Nothing is emitted until all four flows have emitted once; after that, any change rebuilds
     * the entity from the latest detail, count, languages and user.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(args: WebNovelParams.Param) = combine(
        apiService.getWebNovelDetail(args.storyId) as Flow<WebNovelDetailDto>,
        apiService.getWebNovelChaptersTotalCount(args.storyId) as Flow<Int>,
        apiService.getStoryBundleLanguages(args.storyId) as Flow<StoryBundleLanguageInfoDto>,
        apiService.observeLoginUser(true),
    ) { detail, count, languageInfo, user ->
        val storyInfo = detail.webNovelStoryInfoDto
        // Computed once so the detail and its analytics data agree on challenge status.
        val isChallenge = storyInfo.sectionType == STORY_SECTION_TYPE.Challenge
        WebNovelDetailEntity(
            id = storyInfo.storyId,
            title = storyInfo.name,
            // A missing cover image becomes an empty string rather than null.
            imageLink = detail.coverImageUrl ?: "",
            isFinished = storyInfo.isFinished,
            authorName = storyInfo.authorName,
            topic = storyInfo.topic,
            targetAge = storyInfo.targetAge,
            onLineDesc = storyInfo.oneLineDesc,
            totalCommentNum = storyInfo.totalNumOfChapterComments,
            makers = MapperHolder.toStringListMap(storyInfo.storyDetailInfo?.params),
            myFavorite = storyInfo.myFavorite,
            onHiatus = storyInfo.onHiatus,
            totalChapterCount = count,
            isChallengeStory = isChallenge,
            storyBundleLanguages = detailRepository.toLanguagesEntity(languageInfo),
            isAdult = storyInfo.isAdult,
            userEntity = playedRepository.toUserEntity(user),
            gaParam = GaDetailParam(
                storyBundleId = storyInfo.bundleId,
                storyId = storyInfo.storyId,
                storyName = storyInfo.name,
                genreName = storyInfo.genreKey?.type,
                language = storyInfo.storyBundleLanguageInfoDto.languageCode,
                entryType = PlayTypeEntity.WebNovel,
                isCompleted = storyInfo.isFinished,
                isPaused = storyInfo.onHiatus,
                isUgc = isChallenge,
            ),
            // A null weekday list becomes an empty list; an unknown weekday is dropped.
            weekday = storyInfo.storyWeekdays.orEmpty().mapNotNull { day ->
                WeekDayTabEntity.values().firstOrNull { it.weekday == day.weekday }
            },
        )
    }
}
