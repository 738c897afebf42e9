/*
 * Rebuilds the end-of-chapter screen data each time either the chapter-info flow or the ads
 * feature-flag flow emits, combining the latest value of both; nothing is emitted until both have
 * produced a value. From the story info it picks the finished chapter, the ending the user holds,
 * the ending statistics, an optional banner ad and the next action, and packs them with analytics
 * parameters into one entity.
 */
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
import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.data.dto.FinishedChapterInfoDto
import kotlinx.coroutines.flow.Flow
import app.request2.AdQuery

/**
 * The API result is cast to a typed Flow without a runtime check, which is why the unchecked
 * warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal fun GetFinishedChapterInfoUseCaseImpl.loadFinishedChapterInfo(
    args: AdQuery.Param,
    userDto: UserInfoDto,
) = combine(
    apiService.getFinishedChapterInfo(args.storyId, args.chapterId) as Flow<FinishedChapterInfoDto>,
    apiService.observeAdsFeatureFlags(),
) { dto, adsDto ->
    val storyInfo = dto.storyInfo
    // Throwing inside the combine transform ends the returned flow with this exception for its
    // collector.
    val chapter = storyInfo.chapters.firstOrNull { it.interactiveChapterDto.chapterId == args.chapterId }
        ?: throw WelneZoException.CannotFindChapter()
    // Matching is by the user's held ending id, so an entry without userHasEnding can only match
    // when args.endingId is null; detailEnding then stays null anyway.
    val endingInfo = storyInfo.endingInfo.endings.firstOrNull {
        it.userHasEnding?.userHasEndingDto?.endingId == args.endingId
    }
    val userHasEndingDto = endingInfo?.userHasEnding?.userHasEndingDto
    val detailEnding = if (endingInfo != null && userHasEndingDto != null) {
        dataMapper.toDetailEnding(
            endingGql = endingInfo.ending.endingDto,
            userHasEndingDto = userHasEndingDto,
            cardLink = userDto.name.orEmpty(),
            cardList = ArrayList(endingInfo.ending.additionalCards.map { it.endingAdditionalCard }),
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
    // This shadowing dto is the stats summary, and the ending list read below is the summary's
    // own, not storyInfo's.
    val endingStatEntity = dto.endingStats.endingStatsSummaryDto.let { dto ->
        val summaries =
            dto.endingWithStats.map { EndingStatEntity.Summary(it.ending.endingId, it.percentage.toFloat()) }
        // Each summary is updated in place; endings with no stats entry are skipped, and stats
        // with no listed ending keep their defaults. Example: stats for A and B, with A held under
        // custom name "X", gives A the name "X" and isUserEnding true, while B gets its
        // displayName.
        for (choice in dto.endingInfo.endings) {
            val summary = summaries.firstOrNull { it.endingId == choice.ending.endingId }
            if (summary != null) {
                if (choice.userHasEnding != null) {
                    // A held ending without a custom name gets an empty name, not its display
                    // name.
                    summary.endingName = choice.userHasEnding?.customName ?: ""
                    summary.createdAt = choice.userHasEnding?.updatedAt
                    summary.isUserEnding = true
                } else {
                    summary.endingName = choice.ending.displayName
                }
            }
        }
        summaries
    }
    // The ad needs a chapter option, a banner link and the flag for args.adId all present; any one
    // missing gives no ad.
    val adEntity = if (
        chapterOptionDto != null &&
        bannerLink != null &&
        adsDto.isEnable(args.adId)
    ) {
        AdEntity(
            id = chapterOptionDto.chapterOptionId,
            imageUrl = bannerLink,
            targetUrl = chapter.chapterOption?.chapterOptionDto?.bannerImageConnectUrl,
        )
    } else {
        null
    }
    // Example: a finished chapter with chapterIndex 3 gives nextIndex 4.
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
        isChallengeStory = isInteractive,
        chapterId = interactiveChapter.chapterId,
        chapterIndex = interactiveChapter.chapterIndex,
        chapterTitle = interactiveChapter.name,
        finalEndingEntity = detailEnding,
        endingStatEntities = endingStatEntity,
        adEntity = adEntity,
        nextActionEntity = nextAction,
        userId = userDto.userId,
        gaParam = GaParam(
            storyBundleId = storyInfo.bundleId,
            storyId = storyInfo.storyId,
            chapterId = interactiveChapter.chapterId,
            chapterIndex = interactiveChapter.chapterIndex,
            storyName = storyInfo.name,
            language = storyInfo.storyBundleLanguageInfoDto.languageCode,
            genre = storyInfo.genreKey?.type,
            playType = storyInfo.playType.toPlayTypeEntity(),
        ),
    )
}
