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
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import analytics.GaDetailParam
import app.graphql.adapter2.StoryBundleLanguageInfoDto
import app.graphql.adapter2.StoryDetailDto
import app.graphql.adapter2.UserInfoDto
import extensions.toEntity
import app.mapper.MapperHolder
import app.request2.DetailsRequest

class GetStoryDetailsUseCaseImplInvoke1(
    private val outer: GetStoryDetailsUseCaseImpl,
    private val args: DetailsRequest.Args
) {
    operator fun invoke(
        storyDetail: StoryDetailDto,
        storyBundleLanguageInfo: StoryBundleLanguageInfoDto,
        userInfo: UserInfoDto
    ): StoryDetailsEntity =
        storyDetail.let { from: StoryDetailDto ->
            val mapper = outer.mapper
            val lastPlay = from.lastPlay
            val otherNames = from.characters.map { character ->
                val localServerJsonCharacters =
                    lastPlay?.currentPlayingChapter?.playingCharacterDto
                val playingCharacter = localServerJsonCharacters?.playingCharacters?.firstOrNull {
                    it.character.name == character.name
                }
                if (playingCharacter != null) {
                    OtherNameEntity(
                        originName = character.name,
                        modifiedName = playingCharacter.firstName to playingCharacter.lastName
                    )
                } else {
                    OtherNameEntity(
                        originName = character.name,
                        modifiedName = character.displayName to null
                    )
                }
            }
            val bundleId = from.bundleId
            val storyId = from.storyId
            val languageCode = storyBundleLanguageInfo.languageCode
            val title = from.name
            val playTypeEntity = PlayTypeEntity.Interactive
            val isEnded = from.isFinished
            val isOnhiatus = from.onHiatus
            val isUgc = from.sectionType == STORY_SECTION_TYPE.UGC
            val properties = from.properties.properties.filter { it.isMain }.map {
                PropertyEntity(
                    it.propId,
                    it.propName,
                    it.propNameRaw,
                    it.unit,
                    it.maxValue,
                    it.imageFile?.link
                )
            }
            val endings = from.endingsInfo.endings
            val endingRateMapper = mapper.endingRateMapper
            val detailEndings = endings.list.map { item ->
                val ending = item.endingInfo.ending
                val userHasEnding = item.userEndingInfo?.userHasEnding
                val imageUrl = ending.imageFile?.link
                    ?: from.defaultEndingImageFile?.link
                    ?: from.mainImageFile?.link
                    ?: ""
                val thumbnailUrl = ending.thumbnailFile?.link
                    ?: from.defaultEndingImageFile?.link
                    ?: from.mainImageFile?.link
                    ?: ""
                // An ending the user already reached shows its real name
                if (userHasEnding != null && ending.endingId == userHasEnding.endingId) {
                    DetailEndingEntity(
                        imageUrl,
                        thumbnailUrl,
                        true,
                        ending.name,
                        endingRateMapper.map(ending.rateLevel),
                        ending.rate
                    )
                } else {
                    DetailEndingEntity(
                        imageUrl,
                        thumbnailUrl,
                        false,
                        ending.lockedName,
                        endingRateMapper.map(ending.rateLevel),
                        ending.rate
                    )
                }
            }
            val previewEndings = from.previewEndings.data.list.filter { !it.isHidden }.map {
                PreviewEndingEntity(
                    it.imageFile?.link ?: "",
                    it.name,
                    endingRateMapper.map(it.rateLevel)
                )
            }
            val hasFinalEnding = endings.list.any {
                it.userEndingInfo?.userHasEnding != null && it.endingInfo.ending.isFinal
            }
            val isNovel = from.storyType == STORY_TYPE.Novel
            val metaMap = MapperHolder.toLinkedHashMap(from.metaData?.data)
            val freePass = from.freePass
            val freePassEntity = FreePassEntity(
                freePass.isActive,
                freePass.isEventActive,
                freePass.totalCount,
                freePass.usedCount,
                freePass.remainCount,
                freePass.freeUntilChapterIndex,
                freePass.bannerImageFile?.link ?: "",
                freePass.isNew
            )
            val tags = from.tags?.map { it.type.toEntity() } ?: emptyList()
            val bundleLanguages = mapper.storyBundleLanguagesMapper.map(storyBundleLanguageInfo)
            val gaDetailParam = GaDetailParam(
                bundleId,
                storyId,
                title,
                from.storygameCoverImageFile?.link,
                languageCode,
                playTypeEntity,
                isEnded,
                isOnhiatus,
                isUgc
            )
            val storygame = from.storygame
            val gameInfo = if (storygame != null && storygame.isHidden != true) {
                DetailStoryGameInfoEntity(
                    storygame.id,
                    storygame.coverImageFile?.link ?: "",
                    storygame.title
                )
            } else {
                null
            }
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
                lastPlay?.currentPlayingChapter?.chapterId ?: -1,
                lastPlay?.currentPlayingChapter?.chapter?.chapterIndex ?: -1,
                lastPlay?.firstName.orEmpty(),
                lastPlay?.lastName.orEmpty(),
                otherNames,
                from.isSubscribed,
                from.storyEndsAt,
                properties,
                endings.totalCount,
                detailEndings,
                previewEndings,
                from.totalNumOfChapterComments,
                from.category?.name,
                from.isLiked,
                from.isNotificationEnabled,
                hasFinalEnding,
                isNovel,
                from.isExclusive,
                from.rankInfo?.rank,
                metaMap,
                from.isAdEnabled,
                freePassEntity,
                from.onHiatus,
                isUgc,
                from.isCommentAllowed,
                tags,
                from.isRecommended,
                from.isPromoted,
                bundleLanguages,
                gaDetailParam,
                from.isAdult,
                gameInfo
            ).let { detailEntity: DetailEntity ->
                val chapterMapper = outer.chapterMapper
                val isTargetStory = outer.storyRepository.remoteSource.isTargetStory(args.storyId)
                val hasPermission = if (userInfo.requiresPermission) outer.userRepository.hasPermission() else true
                val isPremium = userInfo.isPremium
                val unlockInfo = userInfo.unlockInfo
                val playedChapters = lastPlay?.playedChapters?.toMutableList() ?: mutableListOf()
                val chapters = ArrayList<ChapterEntity>()
                // Index of the first chapter where a final ending was reached
                var finalEndingChapterIndex = Int.MAX_VALUE
                for (item in from.chapters) {
                    val chapter = item.chapter
                    val playedIndex = playedChapters.indexOfFirst { it.chapterId == chapter.id }
                    val played = if (playedIndex >= 0) {
                        val playedChapter = playedChapters[playedIndex]
                        val matchedEnding = endings.list.firstOrNull {
                            playedChapter.ending?.endingId != null &&
                                it.userEndingInfo?.userHasEnding?.endingId == playedChapter.ending?.endingId
                        }
                        val ending = matchedEnding?.endingInfo?.ending
                        val userHasEnding = matchedEnding?.userEndingInfo?.userHasEnding
                        val playedEnding = playedChapter.ending
                        ChapterEntity.Played(
                            playedEnding != null,
                            playedEnding?.title ?: "",
                            ending?.isFinal ?: false,
                            if (ending != null && ending.isFinal) ending.name else "",
                            userHasEnding?.endingSummary ?: (ending?.summary ?: ""),
                            ending?.imageFile?.link ?: "",
                            userHasEnding?.createdAt,
                            ending?.endingId ?: 0,
                            ending?.hint ?: "",
                            chapterMapper.endingRateMapper.map(ending?.rateLevel),
                            ending?.rate,
                            playedEnding?.summary ?: ""
                        )
                    } else {
                        null
                    }
                    val chapterIndex = chapter.chapterIndex
                    if (played != null && played.hasEnding && played.isFinal &&
                        finalEndingChapterIndex == Int.MAX_VALUE
                    ) {
                        finalEndingChapterIndex = chapterIndex
                    }
                    val mainImageUrl = from.mainImageFile?.link ?: ""
                    val hasEvent = chapter.eventInfo?.id != null
                    // Chapters after a reached final ending can no longer be played
                    val state = when {
                        chapterIndex > finalEndingChapterIndex -> ChapterEntity.State.DISABLE
                        played != null && played.hasEnding -> ChapterEntity.State.DONE
                        played != null -> ChapterEntity.State.READING
                        else -> ChapterEntity.State.NOT_READ
                    }
                    val chapterFreePass = chapterMapper.toFreePassEntity(freePass)
                    val inFreePassRange = chapterIndex <= (freePass.freeUntilChapterIndex ?: -1)
                    val isFreePassOn = freePass.isEventActive || freePass.isActive
                    val type = chapterMapper.getType(
                        chapter.chapterType,
                        chapter.requiredChapterId,
                        chapter.daysUntilFree,
                        chapter.freedAt,
                        isFreePassOn,
                        inFreePassRange,
                        chapter.price
                    )
                    val purchaseState = chapterMapper.getPurchaseState(
                        state,
                        type,
                        chapter.daysUntilFree,
                        isFreePassOn,
                        hasEvent,
                        freePass.isEventActive,
                        chapter.isPreview,
                        inFreePassRange
                    )
                    val daysUntilFree = chapter.daysUntilFree
                    val price = if (purchaseState == ChapterEntity.PurchaseState.CAN_READ) {
                        0
                    } else {
                        when (type) {
                            ChapterEntity.Type.FREE -> 0
                            ChapterEntity.Type.FREE_AFTER_DAYS -> if (daysUntilFree == 0) 0 else chapter.price
                            else -> chapter.price
                        }
                    }
                    val originalPrice = when (type) {
                        ChapterEntity.Type.FREE -> 0
                        ChapterEntity.Type.FREE_AFTER_DAYS -> if (daysUntilFree == 0) 0 else chapter.price
                        else -> chapter.price
                    }
                    val remainingDays: Int? = when (type) {
                        ChapterEntity.Type.FREE_AFTER_DAYS -> daysUntilFree
                        ChapterEntity.Type.WAIT_FREE -> if (played != null) 0 else daysUntilFree
                        else -> null
                    }
                    val isUnlockAllowed = (isTargetStory || chapter.allowsAd) && hasPermission
                    val isUnlockable = chapterMapper.isUnlockable(
                        freePass.isEventActive,
                        state,
                        type,
                        chapter.daysUntilFree,
                        isPremium,
                        isUnlockAllowed,
                        unlockInfo
                    )
                    chapters.add(
                        ChapterEntity(
                            chapter.id,
                            chapter.playCount,
                            from.name,
                            chapterIndex,
                            chapter.name,
                            price,
                            originalPrice,
                            chapter.publishAt,
                            chapter.isNew,
                            played,
                            mainImageUrl,
                            chapter.choices.size,
                            chapter.isHot,
                            chapter.isEvent,
                            state,
                            type,
                            purchaseState,
                            remainingDays,
                            chapter.isPreview,
                            chapterFreePass,
                            chapter.publishAt != null,
                            isUnlockable,
                            chapter.freedAt,
                            chapter.isHidden
                        )
                    )
                }
                val purchaseInfo = from.enablePurchaseChapter.data
                val count = purchaseInfo.count
                val needPurchaseChapters = if (count != null && count > 0) {
                    NeedPurchaseChaptersEntity(count, purchaseInfo.totalPrice, purchaseInfo.isAvailable)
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
