/*
 * Builds a web novel detail entity from a detail DTO, a chapter count supplied by the caller and
 * the current user. Most fields copy straight from the story info, while languages and the user
 * pass through the two injected mappers. An analytics parameter block repeats several story
 * fields, so a change to a story field may need the same change in both places.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import app.graphql.adapter2.UserInfoDto
import app.mapper.MapperHolder
import app.mapper.StoryBundleLanguagesMapper
import app.mapper.UserMapper
import com.evnetra.welnezo.data.dto.WebNovelDetailDto
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import analytics.GaDetailParam
import jg.WebNovelDetailEntity

/**
 * The field names say repository, but both are mappers that only convert DTOs to entities.
 */
internal class WebNovelDetailLambda(
    private val detailRepository: StoryBundleLanguagesMapper,
    private val playedRepository: UserMapper
) : suspend (WebNovelDetailDto, Int, UserInfoDto) -> WebNovelDetailEntity {

    /**
     * Weekdays are matched against WeekDayTabEntity entries by weekday value; a day with no match
     * is dropped and the rest keep their order.
     */
    override suspend fun invoke(
        webNovelDetailDto: WebNovelDetailDto,
        totalChapterCount: Int,
        user: UserInfoDto
    ): WebNovelDetailEntity {
        val storyInfo = webNovelDetailDto.webNovelStoryInfoDto
        // This one value sets both the entity's challenge flag and the analytics user-generated
        // flag, so the two always agree.
        val isChallenge = storyInfo.sectionType == STORY_SECTION_TYPE.Challenge
        // A null cover URL becomes an empty string, so the entity's image link is never null.
        val coverImageUrl = webNovelDetailDto.coverImageUrl ?: ""
        // A null weekday list becomes an empty list. A null storyDetailInfo passes null params to
        // the makers mapper.
        return WebNovelDetailEntity(
            id = storyInfo.storyId,
            title = storyInfo.name,
            imageLink = coverImageUrl,
            isFinished = storyInfo.isFinished,
            authorName = storyInfo.authorName,
            topic = storyInfo.topic,
            targetAge = storyInfo.targetAge,
            onLineDesc = storyInfo.oneLineDesc,
            totalCommentNum = storyInfo.totalNumOfChapterComments,
            makers = MapperHolder.toStringListMap(storyInfo.storyDetailInfo?.params),
            myFavorite = storyInfo.myFavorite,
            onHiatus = storyInfo.onHiatus,
            totalChapterCount = totalChapterCount,
            isChallengeStory = isChallenge,
            storyBundleLanguages = detailRepository.toLanguagesEntity(storyInfo.storyBundleLanguageInfoDto),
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
            weekday = storyInfo.storyWeekdays?.mapNotNull { day ->
                WeekDayTabEntity.entries.firstOrNull { it.weekday == day.weekday }
            } ?: emptyList()
        )
    }
}
