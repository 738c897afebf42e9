/*
 * Turns one story's detail DTO, its bundle language info and the user's info into a
 * StoryDetailsEntity, using mappers reached through outer. invoke first builds a DetailEntity with
 * character names, main properties, endings, preview endings, free pass, weekday tags, analytics
 * parameters and story game info. It then walks from.chapters in list order to build one
 * ChapterEntity per chapter, with play state, type, purchase state, prices and unlock flag. The
 * DISABLE state depends on that order, because a chapter is only checked against a final ending
 * found earlier in the list. Last, it adds a purchase summary and wraps everything in
 * StoryDetailsEntity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.evnetra.welnezo.usecase.entities.ChapterEntity
import com.evnetra.welnezo.usecase.entities.DetailEndingEntity
import com.evnetra.welnezo.usecase.entities.DetailEntity
import com.evnetra.welnezo.usecase.entities.DetailStoryGameInfoEntity
import com.evnetra.welnezo.usecase.entities.FreePassEntity
import com.evnetra.welnezo.usecase.entities.NeedPurchaseChaptersEntity
import com.evnetra.welnezo.usecase.entities.OtherNameEntity
import com.evnetra.welnezo.usecase.entities.PreviewEndingEntity
import com.evnetra.welnezo.usecase.entities.PropertyEntity
import com.evnetra.welnezo.usecase.entities.StoryDetailsEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import analytics.GaDetailParam
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.graphql.adapter2.StoryDetailDto
import app.graphql.adapter2.UserInfoDto
import app.mapper.MapperHolder
import app.request2.DetailsUseCase

/**
 * Holds outer, whose mapper and repository do the enum, free pass, language and chapter mapping,
 * and the request params args.
 */
class StoryDetailsEntityBuilder(
    private val outer: GetStoryDetailsUseCaseImpl,
    private val args: DetailsUseCase.Params
) {
    /**
     * Being an operator, an instance is called like a function; the result is built in one pass
     * with no state kept between calls.
     */
    operator fun invoke(
        storyDetail: StoryDetailDto,
        storyBundleLanguageInfo: StoryBundleLanguageInfoDto,
        userInfo: UserInfoDto
    ): StoryDetailsEntity =
        storyDetail.let { from: StoryDetailDto ->
            val mapper = outer.mapper
            val lastPlay = from.lastPlay
            // Each story character keeps its original name; if the last played chapter has a
            // playing character with the same name, the custom name pair is that character's first
            // and last name (null parts become ""), otherwise it is the display name paired with
            // "".
            val otherNames = from.characters.map { character ->
                val localServerJsonCharacters =
                    lastPlay?.currentPlayingChapter?.playingCharacterDto
                // Matching is by name only, so with duplicate names the first playing character
                // wins.
                val playingCharacter = localServerJsonCharacters?.playingCharacters?.firstOrNull {
                    it.character.name == character.name
                }
                if (playingCharacter != null) {
                    OtherNameEntity(
                        originName = character.name,
                        customName = playingCharacter.firstName.orEmpty() to playingCharacter.lastName.orEmpty()
                    )
                } else {
                    OtherNameEntity(
                        originName = character.name,
                        customName = character.displayName to ""
                    )
                }
            }
            val bundleId = from.bundleId
            val storyId = from.storyId
            val languageCode = storyBundleLanguageInfo.languageCode
            val title = from.name
            // The play type is fixed to Interactive here even when isNovel below is true; it feeds
            // only the analytics parameter.
            val playTypeEntity = PlayTypeEntity.Interactive
            val isEnded = from.isFinished
            val isOnhiatus = from.onHiatus
            val isUgc = from.sectionType == STORY_SECTION_TYPE.UGC
            // Only properties flagged isMain are kept; the image link stays null when the property
            // has no image file.
            val properties = from.propertiesDto.properties.filter { it.isMain }.map {
                PropertyEntity(
                    it.propId,
                    it.propName,
                    it.propNameRaw,
                    it.unit,
                    it.maxValue,
                    it.imageFile?.link
                )
            }
            val endings = from.endingsInfoDto.endingInfo
            val endingRateMapper = mapper.repository
            // Each ending's image and thumbnail fall back to the story main image, then to "", so
            // neither URL is ever null.
            val detailEndings = endings.endings.map { item ->
                val ending = item.ending.endingDto
                val userHasEnding = item.userHasEnding?.userHasEndingDto
                val imageUrl = ending.imageFile?.link
                    ?: from.mainImageFile?.link
                    ?: ""
                val thumbnailUrl = ending.previewImageFile?.link
                    ?: from.mainImageFile?.link
                    ?: ""
                // An ending the user already reached shows its real name
                if (userHasEnding != null && ending.endingId == userHasEnding.endingId) {
                    // A reached ending shows the user's custom name if set, else the display name,
                    // with the flag true.
                    DetailEndingEntity(
                        imageUrl,
                        thumbnailUrl,
                        true,
                        userHasEnding.customName ?: ending.displayName,
                        endingRateMapper.toRateRangeLevel(ending.rateLevel),
                        ending.arrivalRate
                    )
                } else {
                    // An unreached ending shows only its preview name with the flag false; the
                    // rate level and arrival rate are filled the same way in both branches.
                    DetailEndingEntity(
                        imageUrl,
                        thumbnailUrl,
                        false,
                        ending.previewName,
                        endingRateMapper.toRateRangeLevel(ending.rateLevel),
                        ending.arrivalRate
                    )
                }
            }
            // Hidden preview endings are dropped; a missing image becomes "".
            val previewEndings = from.previewEndingsDto.previewEndingInfo.previewEndings.filter { !it.isHidden }.map {
                PreviewEndingEntity(
                    it.imageFile?.link ?: "",
                    it.name,
                    endingRateMapper.toRateRangeLevel(it.rateLevel)
                )
            }
            // True when any ending entry has a userHasEnding and is marked final; no endingId
            // comparison is made here.
            val hasFinalEnding = endings.endings.any {
                it.userHasEnding != null && it.ending.endingDto.isFinal
            }
            val isNovel = from.type == STORY_TYPE.Novel
            // Meta params, possibly null, are converted by MapperHolder into a map of string
            // lists.
            val metaMap = MapperHolder.toStringListMap(from.storyDetailInfo?.params)
            val freePass = from.freePassStoryDto
            val freePassEntity = outer.repository.toFreePassEntity(freePass)
            // Each story weekday maps to the first WeekDayTabEntity with the same weekday; unknown
            // weekdays are dropped and a null list gives an empty list.
            val tags = from.storyWeekdays?.mapNotNull { day ->
                WeekDayTabEntity.entries.firstOrNull { it.weekday == day.weekday }
            } ?: emptyList()
            val bundleLanguages = mapper.store.toLanguagesEntity(storyBundleLanguageInfo)
            val gaDetailParam = GaDetailParam(
                bundleId,
                storyId,
                title,
                from.genreKey?.type,
                languageCode,
                playTypeEntity,
                isEnded,
                isOnhiatus,
                isUgc
            )
            val storygame = from.storygame
            // Story game info is shown only when a story game exists and its hidden flag is not
            // true; a null flag counts as visible.
            val gameInfo = if (storygame != null && storygame.isStorygameHidden != true) {
                DetailStoryGameInfoEntity(
                    storygame.storyId,
                    storygame.storygameCoverImageFile?.link ?: "",
                    storygame.name
                )
            } else {
                null
            }
            // Arguments are positional, so their order must follow DetailEntity's constructor;
            // with no last play the chapter id and index become DetailEntity.NO_PLAYED.
            DetailEntity(
                storyId,
                title,
                from.introImageFile?.link.orEmpty(),
                from.mainImageFile?.link.orEmpty(),
                from.previewImageFile?.link.orEmpty(),
                from.isFinished,
                from.publishedAt,
                from.willPublishAt,
                from.authorName,
                from.topic,
                from.targetAge,
                from.oneLineDesc,
                lastPlay?.currentPlayingChapter?.chapterId ?: DetailEntity.NO_PLAYED,
                lastPlay?.currentPlayingChapter?.chapter?.chapterIndex ?: DetailEntity.NO_PLAYED,
                lastPlay?.firstName.orEmpty(),
                lastPlay?.lastName.orEmpty(),
                otherNames,
                from.isSubscribed,
                from.storyEndsAt,
                properties,
                endings.numTotalEnding,
                detailEndings,
                previewEndings,
                from.totalNumOfChapterComments,
                from.teaserVideoFile?.link,
                from.hasAchievement,
                from.hasActiveStoryItem,
                hasFinalEnding,
                isNovel,
                from.isTimeLeapFree,
                from.notice?.noticeId,
                metaMap,
                from.myFavorite,
                freePassEntity,
                from.onHiatus,
                isUgc,
                from.isOriginal,
                tags,
                from.isNew,
                from.isUp,
                bundleLanguages,
                gaDetailParam,
                from.isAdult,
                gameInfo
            ).let { detailEntity: DetailEntity ->
                val chapterMapper = outer.repository
                val isPremium = userInfo.isPremium
                val unlockInfo = userInfo.activatedSkipAds
                // A copy of the played chapters; with no last play it is empty and every chapter
                // gets played = null.
                val playedChapters = lastPlay?.playedChapters?.toMutableList() ?: mutableListOf()
                val chapters = ArrayList<ChapterEntity>()
                // Index of the first chapter where a final ending was reached
                var finalEndingChapterIndex = Int.MAX_VALUE
                for (item in from.chapters) {
                    val chapter = item.interactiveChapterDto
                    // A played chapter is found by chapter id; -1 means this chapter was never
                    // played.
                    val playedIndex = playedChapters.indexOfFirst { it.chapterId == chapter.chapterId }
                    val played = if (playedIndex >= 0) {
                        val playedChapter = playedChapters[playedIndex]
                        // The non-null check stops a played chapter with no ending id from
                        // matching an ending whose id is also null.
                        val matchedEnding = endings.endings.firstOrNull {
                            playedChapter.ending?.endingId != null &&
                                it.ending.endingDto.endingId == playedChapter.ending?.endingId
                        }
                        val ending = matchedEnding?.ending?.endingDto
                        val userHasEnding = matchedEnding?.userHasEnding?.userHasEndingDto
                        val playedEnding = playedChapter.ending
                        // hasEnding comes from the played chapter's own ending, even when no
                        // matching ending entry exists; in that case final is false, id is 0 and
                        // most strings are "". The final name is filled only for final endings,
                        // and the description prefers the user's custom text over the collection
                        // description.
                        ChapterEntity.Played(
                            playedEnding != null,
                            playedEnding?.displayName ?: "",
                            ending?.isFinal ?: false,
                            if (ending != null && ending.isFinal) ending.displayName else "",
                            userHasEnding?.customDescription ?: (ending?.collectionDescription ?: ""),
                            ending?.imageFile?.link ?: "",
                            userHasEnding?.updatedAt,
                            ending?.endingId ?: 0,
                            ending?.shareKey ?: "",
                            endingRateMapper.toRateRangeLevel(ending?.rateLevel),
                            ending?.arrivalRate,
                            playedEnding?.name ?: ""
                        )
                    } else {
                        null
                    }
                    val chapterIndex = chapter.chapterIndex
                    // The MAX_VALUE check keeps the first final chapter found, so later final
                    // endings do not move the limit.
                    if (played != null && played.hasEnding && played.isFinal &&
                        finalEndingChapterIndex == Int.MAX_VALUE
                    ) {
                        finalEndingChapterIndex = chapterIndex
                    }
                    val mainImageUrl = from.mainImageFile?.link ?: ""
                    val isChapterPurchased = chapter.userPurchasedChapter != null
                    // Chapters after a reached final ending can no longer be played
                    val state = when {
                        // Example: a final ending in chapter 3 makes chapter 4 and later DISABLE,
                        // while chapter 3 itself is DONE because the check is strictly greater;
                        // DISABLE is tested before the played states.
                        chapterIndex > finalEndingChapterIndex -> ChapterEntity.State.DISABLE
                        played != null && played.hasEnding -> ChapterEntity.State.DONE
                        played != null -> ChapterEntity.State.READING
                        else -> ChapterEntity.State.NOT_READ
                    }
                    // Built from the same story free pass on every iteration.
                    val chapterFreePass = chapterMapper.toFreePassEntity(freePass)
                    // Example: lastPreviewChapterIndex 5 puts chapters up to index 5 in range;
                    // null becomes -1, so no chapter with index 0 or more is in range.
                    val inFreePassRange = chapterIndex <= (freePass.lastPreviewChapterIndex ?: -1)
                    // The free pass counts as on when it can be bought or is already bought.
                    val isFreePassOn = freePass.purchasable || freePass.purchased
                    val type = chapterMapper.toChapterType(
                        chapter.freeDependencyChapterIndex,
                        chapter.freeDependencyPeriod,
                        chapter.remainingTimeToFree,
                        chapter.freedAt,
                        isFreePassOn,
                        inFreePassRange,
                        chapter.price
                    )
                    // The seventh argument is always false in this builder.
                    val purchaseState = chapterMapper.toPurchaseState(
                        state,
                        type,
                        chapter.remainingTimeToFree,
                        isFreePassOn,
                        isChapterPurchased,
                        inFreePassRange,
                        false,
                        chapter.isTimeLeapFree
                    )
                    val daysUntilFree = chapter.remainingTimeToFree
                    // Example: a FREE_AFTER_DAYS chapter with price 3 and 2 days left costs 3, and
                    // 0 with 0 days left; any CAN_READ chapter costs 0 whatever its type.
                    val price = if (purchaseState == ChapterEntity.PurchaseState.CAN_READ) {
                        0
                    } else {
                        when (type) {
                            ChapterEntity.Type.FREE -> 0
                            ChapterEntity.Type.FREE_AFTER_DAYS -> if (daysUntilFree == 0) 0 else chapter.price
                            else -> chapter.price
                        }
                    }
                    // Same rule as price but without the CAN_READ check, so a readable paid
                    // chapter shows price 0 and originalPrice chapter.price.
                    val originalPrice = when (type) {
                        ChapterEntity.Type.FREE -> 0
                        ChapterEntity.Type.FREE_AFTER_DAYS -> if (daysUntilFree == 0) 0 else chapter.price
                        else -> chapter.price
                    }
                    // Days are reported only for the two waiting types; FREE_AFTER_WAITING reports
                    // 0 once the chapter has been played, and other types give null.
                    val remainingDays: Int? = when (type) {
                        ChapterEntity.Type.FREE_AFTER_DAYS -> daysUntilFree
                        ChapterEntity.Type.FREE_AFTER_WAITING -> if (played != null) 0 else daysUntilFree
                        else -> null
                    }
                    // Ad unlocking is allowed only when the chapter has ads on and the user is not
                    // premium.
                    val isUnlockAllowed = chapter.adsOn && !isPremium
                    val isUnlockable = chapterMapper.isFreeReadable(
                        freePass.purchased,
                        state,
                        type,
                        chapter.remainingTimeToFree,
                        inFreePassRange,
                        isUnlockAllowed,
                        unlockInfo
                    )
                    // Positional arguments must follow ChapterEntity's constructor; the published
                    // flag is true whenever publishedAt is set.
                    chapters.add(
                        ChapterEntity(
                            chapter.chapterId,
                            chapter.storyId,
                            from.name,
                            chapterIndex,
                            chapter.name,
                            price,
                            originalPrice,
                            chapter.publishedAt,
                            chapter.hasNewBadge,
                            played,
                            mainImageUrl,
                            chapter.endings.size,
                            chapter.hasGraphIcon,
                            chapter.hasBGM,
                            state,
                            type,
                            purchaseState,
                            remainingDays,
                            chapter.isTimeLeapFree,
                            chapterFreePass,
                            chapter.publishedAt != null,
                            isUnlockable,
                            chapter.freedAt,
                            chapter.isAdult
                        )
                    )
                }
                val purchaseInfo = from.enablePurchaseChapterDto.enabledPurchasedChapter
                val count = purchaseInfo.chapterCount
                // A summary is made only for a positive chapter count; null or 0 gives null.
                val needPurchaseChapters = if (count != null && count > 0) {
                    NeedPurchaseChaptersEntity(count, purchaseInfo.coinAmount, purchaseInfo.hasAdultChapter)
                } else {
                    null
                }
                StoryDetailsEntity(
                    detailEntity,
                    chapters,
                    needPurchaseChapters
                )
            }
        }
}
