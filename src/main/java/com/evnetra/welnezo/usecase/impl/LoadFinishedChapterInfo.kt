package com.evnetra.welnezo.usecase.impl

import analytics.GaParam
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.combine
import com.evnetra.welnezo.data.dto.isEnable
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.EndingStatEntity
import com.evnetra.welnezo.usecase.entities.FinishedChapterInfoEntity
import util.toPlayTypeEntity
import com.evnetra.welnezo.data.graphql.fragment.UserDto
import app.request2.AdQuery

/**
 * combine emits again whenever either source emits, so a flag change rebuilds the whole entity.
 */
private fun GetFinishedChapterInfoUseCaseImpl.loadFinishedChapterInfo(
    args: AdQuery.Param,
    userDto: UserDto,
) = combine(
    apiService.getFinishedChapterInfo(args.storyId, args.chapterId),
    apiService.observeAdsFeatureFlags(),
) { dto, adsDto ->
    val storyInfo = dto.storyInfo
    // A chapter id missing from the story is an error, not an empty result.
    val chapter = storyInfo.chapters.firstOrNull { it.interactiveChapterDto.chapterId == args.chapterId }
        ?: throw WelneZoException.CannotFindChapter()
    // The match uses the user's unlocked ending id, so an ending the user never reached can't
    // match even if its id equals args.endingId.
    val endingInfo = storyInfo.endingInfo.endings.firstOrNull {
        it.userEnding?.userHasEndingDto?.endingId == args.endingId
    }
    val userHasEndingDto = endingInfo?.userEnding?.userHasEndingDto
    // A detail ending is built only when the user owns this ending. Its presence is what tells
    // progressMapper that the chapter ended.
    val detailEnding = if (endingInfo != null && userHasEndingDto != null) {
        dataMapper.toDetailEnding(
            detailEndingDto = endingInfo.ending.detailEndingDto,
            userEndingDto = userHasEndingDto,
            userName = userDto.name,
            sectionsDto = endingInfo.ending.sections.map { it.sectionDto },
        )
    } else {
        null
    }
    val chapterOptionDto = chapter.chapterOption?.chapterOptionDto
    val bannerLink = chapter.chapterOption?.chapterOptionDto?.bannerImageFile?.link
    val interactiveChapter = chapter.interactiveChapterDto
    val storyId = storyInfo.storyId
    val storyName = storyInfo.name
    val isInteractive = storyInfo.sectionType == STORY_SECTION_TYPE.UGC
    val endingStatEntity = dto.endingStats.endingStatDto.let { dto ->
        val summaries =
            dto.endingRates.map { EndingStatEntity.Summary(it.ending.endingId, it.rate.toFloat()) }
        // Only endings that already have a rate get names. A collection ending with no matching
        // rate is dropped, and a rate with no collection entry keeps its default name. The
        // summaries are changed in place.
        for (choice in dto.collection.endings) {
            val summary = summaries.firstOrNull { it.endingId == choice.ending.endingId }
            if (summary != null) {
                if (choice.userEnding != null) {
                    // An unlocked ending shows the user's own ending name and date. A null name
                    // becomes an empty string.
                    summary.endingName = choice.userEnding?.name ?: ""
                    summary.createdAt = choice.userEnding?.createdAt
                    summary.userEnding = true
                } else {
                    summary.endingName = choice.ending.name
                }
            }
        }
        summaries
    }
    // An ad is shown only when the chapter has an option with a banner image and the flag for
    // args.adId is enabled.
    val adEntity = if (
        chapterOptionDto != null &&
        bannerLink != null &&
        adsDto.isEnable(args.adId)
    ) {
        AdEntity(
            id = chapterOptionDto.chapterOptionId,
            imageLink = bannerLink,
            webLink = chapter.chapterOption?.chapterOptionDto?.bannerImageConnectUrl,
        )
    } else {
        null
    }
    val nextIndex = interactiveChapter.chapterIndex.plus(1)
    // A chapter that reached an ending leads to the ending collection; otherwise the next chapter decides.
    val nextAction = progressMapper.toData(
        storyInfo,
        userDto,
        detailEnding != null,
        nextIndex,
    )
    FinishedChapterInfoEntity(
        storyId = storyId,
        storyName = storyName,
        isInteractive = isInteractive,
        id = interactiveChapter.chapterId,
        index = interactiveChapter.chapterIndex,
        title = interactiveChapter.name,
        endingEntity = detailEnding,
        endingStatEntity = endingStatEntity,
        adEntity = adEntity,
        nextAction = nextAction,
        userId = userDto.userId,
        gaParam = GaParam(
            appId = storyInfo.bundleId,
            storyId = storyInfo.storyId,
            chapterId = interactiveChapter.chapterId,
            chapterIndex = interactiveChapter.chapterIndex,
            storyName = storyInfo.name,
            language = storyInfo.storyBundleLanguageInfoDto.language,
            genre = storyInfo.genreKey?.type,
            playTypeEntity = storyInfo.playType.toPlayTypeEntity(),
        ),
    )
}
