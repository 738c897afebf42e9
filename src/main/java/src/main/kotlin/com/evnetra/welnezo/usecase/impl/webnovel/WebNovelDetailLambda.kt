package com.evnetra.welnezo.usecase.impl.webnovel

import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.graphql.adapter2.UserInfoDto
import app.mapper.MapperHolder
import app.mapper.StoryBundleLanguagesMapper
import app.mapper.UserMapper
import app.webnovel.WebNovelDetail
import com.evnetra.welnezo.data.dto.WebNovelDetailDto
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import analytics.GaDetailParam
import extensions.toWeekdayEntity

private class WebNovelDetailLambda(
    private val detailRepository: StoryBundleLanguagesMapper,
    private val playedRepository: UserMapper
) : suspend (WebNovelDetailDto, Int, StoryBundleLanguageInfoDto, UserInfoDto) -> WebNovelDetail {

    override suspend fun invoke(
        webNovelDetailDto: WebNovelDetailDto,
        challengeStoryCount: Int,
        languageInfo: StoryBundleLanguageInfoDto,
        user: UserInfoDto
    ): WebNovelDetail {
        val storyInfo = webNovelDetailDto.webNovelStoryInfoDto
        // Computed once so the detail and its analytics data always agree on challenge status.
        val isChallenge = storyInfo.sectionType == STORY_SECTION_TYPE.Challenge
        // A missing cover image becomes an empty string rather than null.
        val coverImageUrl = webNovelDetailDto.coverImageUrl ?: ""
        // A null weekday list becomes an empty list. A null storyDetailInfo passes null params to
        // the hashtag mapper.
        return WebNovelDetail(
            storyId = storyInfo.storyId,
            title = storyInfo.name,
            coverImageUrl = coverImageUrl,
            isComplete = storyInfo.isFinished,
            writer = storyInfo.authorName,
            genre = storyInfo.topic,
            version = storyInfo.targetAge,
            introWebNovel = storyInfo.oneLineDesc,
            totalComment = storyInfo.totalNumOfChapterComments,
            hashTag = MapperHolder.StringListMapper.toStringListMap(storyInfo.storyDetailInfo?.params),
            isFavorite = storyInfo.myFavorite,
            onHiatus = storyInfo.onHiatus,
            challengeStoryCount = challengeStoryCount,
            isChallengeStory = isChallenge,
            languages = detailRepository.toLanguagesEntity(languageInfo),
            isAdult = storyInfo.isAdult,
            userEntity = playedRepository.toUserEntity(user),
            gaData = GaDetailParam(
                storyBundleId = storyInfo.bundleId,
                storyId = storyInfo.storyId,
                storyName = storyInfo.name,
                topic = storyInfo.genreKey?.type,
                language = storyInfo.storyBundleLanguageInfoDto.languageCode,
                isChallenge = isChallenge,
                isCompleted = storyInfo.isFinished,
                serialTiming = storyInfo.onHiatus,
                playTypeEntity = PlayTypeEntity.WebNovel

            ),
            weekday = storyInfo.storyWeekdays?.map { it.weekday.toWeekdayEntity() } ?: emptyList()
        )
    }
}
