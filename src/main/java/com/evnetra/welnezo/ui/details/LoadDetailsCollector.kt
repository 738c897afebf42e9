package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.details.interactive.StoryDetail
import disposable.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.welnezo.ending.EpisodeListState
import app.welnezo.ending.FinalEndingWithPass
import app.welnezo.ending.PropertyListState
import app.welnezo.ending.StoryFinishState
import app.request2.DetailsUseCase
import app.request2.GetItemsUseCase
import com.evnetra.app.core.utils.fixPostpositions
import com.evnetra.app.core.utils.replaceNameTags
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GAConstant
import com.evnetra.welnezo.model.EndingRateLevel
import com.evnetra.welnezo.model.FinalEnding
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.model.Property
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.model.details.interactive.ActionState
import com.evnetra.welnezo.model.details.interactive.EndingItem
import com.evnetra.welnezo.model.details.interactive.InteractiveDetailsEventParam
import com.evnetra.welnezo.model.details.interactive.StoryDetails
import com.evnetra.welnezo.model.details.interactive.StoryDetailsTag
import com.evnetra.welnezo.usecase.entities.ChapterEntity
import com.evnetra.welnezo.usecase.entities.ChapterEntity.PurchaseState.CAN_READ
import com.evnetra.welnezo.usecase.entities.ChapterEntity.PurchaseState.NEED_PURCHASE_STORY
import com.evnetra.welnezo.usecase.entities.ChapterEntity.State.DISABLE
import com.evnetra.welnezo.usecase.entities.ChapterEntity.State.NOT_READ
import com.evnetra.welnezo.usecase.entities.ChapterEntity.State.READING
import com.evnetra.welnezo.usecase.entities.ChapterEntity.Type.FREE
import com.evnetra.welnezo.usecase.entities.ChapterEntity.Type.FREE_AFTER_DAYS
import com.evnetra.welnezo.usecase.entities.ChapterEntity.Type.FREE_AFTER_WAITING
import com.evnetra.welnezo.usecase.entities.ChapterEntity.Type.PAY_STORY
import com.evnetra.welnezo.usecase.entities.EndingRateRangeLevel
import com.evnetra.welnezo.usecase.entities.StoryDetailsEntity
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import eventparam.AdSalesAdmobEventParamMapper
import kotlinx.coroutines.flow.FlowCollector
import app.mapper2.EndingCardMapper
import app.mapper2.EpisodeStateMapper
import app.mapper2.StoryDetailsTagFactory
import app.mapper2.StoryLanguageMapper
import app.welnezo.content.StorySynopsis
import text.LiteralText
import text.ResourceText
import app.theme2.DetailDefaults
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

private suspend fun DetailsViewModel.loadDetailsCollector(
    details: StoryDetail,
    request: DetailsUseCase.Request
) {
    val isSortingUpdatedEpisodeAtTopEnabled = configUseCase.isSortingUpdatedEpisodeAtTopEnabled()

    val detailsInfo = details.detail
    val storyName = detailsInfo.storyName
    val id = detailsInfo.id

    // Rebuilt on every load so events carry this story's name and id.
    eventSender = DetailsEventSender(storyName, id)

    // Skipped while the config has not loaded yet.
    interactiveConfig.value?.also {
        handleAdultCertification(details.synopsis.isAdult, it.adultCertified, it.adultRestricted, false, details.detail.id)
    }

    // Waits on Main, so details are applied before the postValue updates below.
    withContext(Dispatchers.Main) { applyStoryDetails(details) }
    propertyListSource.postValue(PropertyListState.Loaded(details.properties))
    // Both branches differ only in options: finished stories list endings, unfinished ones
    // previewEndings.
    if (detailsInfo.isFinished) {
        optionSource.postValue(
            StoryFinishState.FinishedStory(
                storyId = detailsInfo.id,
                options = details.endings,
                isFinished = detailsInfo.isFinished,
                endingNum = detailsInfo.endingNum,
                storyTitle = detailsInfo.storyName
            )
        )
    } else {
        optionSource.postValue(
            StoryFinishState.FinishedStory(
                storyId = detailsInfo.id,
                options = details.previewEndings,
                isFinished = detailsInfo.isFinished,
                endingNum = detailsInfo.endingNum,
                storyTitle = detailsInfo.storyName
            )
        )
    }
    if (detailsInfo.isPublished) {
        // Flag on sorts by descending episode index, off by ascending.
        val episodes = if (isSortingUpdatedEpisodeAtTopEnabled) {
            details.episodes.sortedWith(EpisodeIndexDescComparator())
        } else {
            details.episodes.sortedWith(EpisodeIndexAscComparator())
        }
        // Local copy allows the smart cast on the property.
        val detailsNavigation = detailsNavigation
        val goToDeeplink = detailsNavigation != null && detailsNavigation.hasDeepLink == true
        episodeListSource.postValue(
            EpisodeListState.EpisodeList(
                isUpdatedEpisodeSorted = isSortingUpdatedEpisodeAtTopEnabled,
                goToDeepLink = goToDeeplink,
                episodes = episodes
            )
        )
        // Hidden only when the story is finished with no endings and no properties.
        val showPass = details.endings.isNotEmpty() || detailsInfo.isFinished.not() || details.properties.isNotEmpty()
        lockedSource.postValue(showPass)
    }
    finalEndingSource.postValue(FinalEndingWithPass.FinalEndingPassData(details.finalEnding, detailsInfo.isPublished, detailsInfo.freePassState))
    // 기다리면 무료이고 남은 시간이 있는 첫 번째 에피소드
    val header = details.episodes.firstOrNull { it.freeAfterWaiting && (it.remainFreeAt ?: 0) > 0 }
    // Null or zero remainFreeAt excludes an episode; both values stay null if none qualifies.
    val freeAfterWaitingEpisodeIndex = header?.index
    val freeAfterWaitingTime = header?.remainFreeAt
    val isFree = request.isFree
    // In progress if any episode is in the READING state.
    val isInProgress = details.episodes.find { it.state == Episode.State.READING } != null
    emitPurchaseDialog(id, storyName, freeAfterWaitingEpisodeIndex, freeAfterWaitingTime, isFree, isInProgress)
    chatVisibleSource.postValue(detailsInfo.hasAchievement)
    flagSource.postValue(detailsInfo.hasStoryItem)
    shownSource.postValue(detailsInfo.hasEndingCollection)
    // 유저 보유 아이템 조회
    purchaseUseCase(GetItemsUseCase.Request(id, detailsInfo.currentEpisodeId))
        .subscribeOn(schedulerProvider.secondaryFlow)
        .observeOn(schedulerProvider.primaryFlow)
        .subscribeBy(
            onSuccess = loadUserItemsOnSuccess(),
            onError = loadUserItemsOnError(),
        )
        .addTo(disposables)

    val targetCommentId = detailsNavigation?.targetCommentId

    val navigation = detailsNavigation
    // The comment screen opens only while initialized is still set.
    if (navigation != null && navigation.openComment && initialized) {
        showMessage(
            id = id,
            storyName = currentStoryTitle(),
            targetCommentId = targetCommentId
        )
    }

    val gaNavigation = detailsNavigation
    if (gaNavigation != null && initialized) {
        detailsInfo.gaEvent.I0(
            gaNavigation.sectionGaParam,
            gaNavigation.fromDeepLinkGaParam ?: false,
            gaNavigation.indexGaParam,
            gaNavigation.weekdayOrderGAParam,
            gaNavigation.weekdayFilterGAParam,
            gaNavigation.labelGaParam ?: "",
            gaNavigation.fromStoryIdGaParam
        )
    }

    // Cleared after the first load, so reloads skip opening comments and the GA event.
    initialized = false
}

/**
 * Turns each StoryDetailsEntity into exactly one StoryDetail and forwards it to upstream.
 * Episodes, action buttons, tags, endings and the free badge are all derived from the same chapter
 * list in one pass.
 */
private class LoadDetailsCollector<T>(
    val upstream: FlowCollector<StoryDetail>,
    val viewModel: DetailsViewModel
) : FlowCollector<StoryDetailsEntity> {
    override suspend fun emit(storyDetailsEntity: StoryDetailsEntity) {
        val userName = storyDetailsEntity.detail
        // First and last name, used to fill name tags in every ending text below.
        val actionState = userName.firstName to userName.lastName
        // Remote flag that, together with a non-NULL rate level, turns on ending statistics for
        // both ending lists.
        val flag =
            viewModel.adConfig.remoteConfigSource.isFinalEndingArrivalInfoShown()
        val chapters = storyDetailsEntity.chapters
        // When null, name tags are replaced without custom names.
        val map = userName.otherNames

        // Holds a chapter index, not an id: the first unread or in-progress chapter, or 0 when
        // every chapter is done or disabled. It is handed to toEpisodeState below.
        var currentPageIndex = chapters.firstOrNull { it.state == NOT_READ || it.state == READING }?.index ?: 0

        // Starts at -1 and is incremented before use, so episode numbers run 1, 2, 3… by list
        // position whatever chapter.index holds.
        var count = -1
        val episodeAtFirst = chapters.map { chapter ->
                count++
                val currentPlayingChapterId = currentPageIndex

                val state = EpisodeStateMapper.toEpisodeState(chapter, currentPlayingChapterId, chapter.price)
                val freeForimg = chapter.remainFreeAt
                val value = if(chapter.state == NOT_READ) {
                    // True only for an unread FREE_AFTER_WAITING chapter whose remainFreeAt is set
                    // and below 86,400 seconds. A null remainFreeAt gives false.
                    if (chapter.type == FREE_AFTER_WAITING && freeForimg != null && (freeForimg <  TimeUnit.DAYS.toSeconds(1))) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }

                val StateTrue = state == Episode.State.ACTIVE
                // Subtext priority: the ending statement for a chapter that reached an ending,
                // where a blank statement yields null rather than a free label. Next comes the
                // free-after label for wait or day types, except index 1. Otherwise there is no
                // subtext.
                val text = if (chapter.played?.hasEnding == true) {
                    chapter.played?.endingStatement
                        ?.takeIf { it.isNotBlank() }
                        ?.let { text ->
                            LiteralText(
                                text.replaceNameTags(
                                    actionState,
                                    otherNames = map?.associate {
                                        it.originName to it.customName
                                    }
                                ).fixPostpositions()
                            )
                        }
                } else if (((chapter.type == FREE_AFTER_WAITING) || (chapter.type == FREE_AFTER_DAYS)) && chapter.index != 1) {
                    // An active wait-type chapter is readable now, so it shows the free-for-now
                    // label instead of a countdown.
                    if (StateTrue && chapter.type == FREE_AFTER_WAITING) {
                        ResourceText(R.string.storydetail_screen_label_free_for_now)
                    } else {
                        EpisodeStateMapper.toFreeAfterLabel(
                            remainFreeAt = chapter.remainFreeAt,
                            isNeedUnlock = chapter.state == NOT_READ || chapter.state == DISABLE,
                            isWaitingType = chapter.type == FREE_AFTER_WAITING
                        )
                    }
                } else {
                    null
                }
                // Chapters never played count as not final.
                val isFinal = chapter.played?.isFinal ?: false
                // Reading and readable share one value: true only for READING or DONE.
                val hasReading = state == Episode.State.READING || state == Episode.State.DONE
                val freePassState = EpisodeStateMapper.toFreePassState(
                    storyId = chapter.storyId,
                    storyName = chapter.storyName,
                    freePass = chapter.freePass
                )
                val imageUrl = chapter.episodeImageUrl ?: ""
                val showAd = chapter.showAd

                // NEED_PURCHASE_STORY always requires purchase. FREE chapters and chapters already
                // started or finished never do. Otherwise purchase is needed unless the state is
                // CAN_READ.
                val isNeedPurchase =
                    if (chapter.purchaseState == NEED_PURCHASE_STORY) {
                        true
                    } else if (
                        chapter.type == FREE ||
                        (chapter.state !== NOT_READ && chapter.state !== DISABLE)
                    ) {
                        false
                    } else {
                        chapter.purchaseState !== CAN_READ
                    }
                // A finished chapter only counts as obtained when it has more than one ending.
                val isObtained = state == Episode.State.DONE && chapter.endingCount > 1

                Episode(
                    id = chapter.id,
                    storyId = chapter.storyId,
                    storyName = chapter.storyName,
                    number = count + 1,
                    title = chapter.title,
                    subText = text,
                    subTextPrimary = value,
                    isEndingSubText = (chapter.played?.hasEnding ?: false) && text != null,
                    imageUrl = imageUrl,
                    showAd = showAd,
                    isNeedPurchase = isNeedPurchase,
                    isObtained = isObtained,
                    isReading = hasReading,
                    published = chapter.published,
                    isFinal = isFinal,
                    hasNewBadge = chapter.hasNewBadge,
                    isIncludeBgm = chapter.hasBgm,
                    isIncludeGraph = chapter.hasGraphIcon,
                    isReadable = hasReading,
                    price = chapter.price,
                    state = state,
                    isFreeAfter = (chapter.type == FREE_AFTER_WAITING || chapter.type == FREE_AFTER_DAYS),
                    remainFreeAt = chapter.remainFreeAt,
                    isTimeLeapFree = chapter.isTimeLeapFree,
                    freePassState = freePassState,
                    originalPrice = if (chapter.type == PAY_STORY && freePassState is FreePassState.Purchased || chapter.isTimeLeapFree) {
                        0
                    } else {
                        chapter.originalPrice
                    },
                    isFreePassInfoNone = chapter.freedAt == null && (freePassState is FreePassState.None),
                    isAdult = chapter.isAdult
                )
            }

        // Only the first episode flagged subTextPrimary counts, so this is the remainFreeAt of the
        // earliest unread wait-free chapter under a day. It is null when no chapter qualifies. The
        // same value is emitted as freePassStateRemainTime.
        val freeEpisodeAfterTimePassedOnBadge = run {
            val s = episodeAtFirst.firstOrNull {
                it.subTextPrimary
            }?.remainFreeAt
            s
        }


        val detail = storyDetailsEntity.detail
        // First chapter that reached a final ending. Its index and title fill the hasFinalEnding
        // fields, which are both null when none exists.
        val chapter = chapters.firstOrNull {
            it.played?.hasEnding == true && it.played?.isFinal == true
        }

        val hasFinalEnding = chapter?.index
        val hasFinalEndingTitle = chapter?.title

        // title is the chapter index the pass check compares against. It is the next index when
        // the current chapter is DONE, the current index otherwise, and -2 when
        // currentPlayingChapterIndex matches no chapter.
        val title = chapters.firstOrNull {
            it.index == detail.currentPlayingChapterIndex
        }.let {
            if (it?.state == ChapterEntity.State.DONE) {
                it.index + 1
            } else {
                it?.index ?: -2
            }
        }

        val cardLastRead = chapters.firstOrNull {
            it.index == detail.currentPlayingChapterIndex
        }

        // purchased is tested before purchasable, so a pass flagged as both is treated as
        // purchased.
        val freePassState = when {
            detail.freePass.purchased ->
                FreePassState.Purchased(
                    lastPreviewChapterIndex = detail.freePass.lastPreviewChapterIndex
                )

            detail.freePass.purchasable ->
                FreePassState.Purchasable(
                    storyId = detail.id,
                    storyName = detail.title,
                    price = detail.freePass.price,
                    originalPrice = detail.freePass.originalPrice,
                    discountRate = detail.freePass.discountRate,
                    imageUrl = detail.freePass.imgUrl,
                    lastPreviewChapterIndex = detail.freePass.lastPreviewChapterIndex,
                    isChallengeStory = true
                )

            else -> FreePassState.None(
                lastPreviewChapterIndex = detail.freePass.lastPreviewChapterIndex
            )
        }

         // Language selection is offered only when more than one language item exists.
         val languageItems = StoryLanguageMapper.toLanguageItems(
            detail.storyBundleLanguages
        )

        val detailsState = StoryDetails(
            storyId = userName.id,
            title = userName.title,
            image = userName.introImageLink,
            cover = if (userName.publishedAt == null) {
                userName.previewImageLink
            } else {
                userName.imageLink
            },
            actionStates = buildList {
                // A purchasable free pass replaces every other action when its preview index is
                // null, 0, or below title. For example, with current chapter 3 done, title is 4
                // and a preview index of 3 shows only the pass. When title is -2, only the null
                // and 0 cases qualify.
                if (freePassState is FreePassState.Purchasable &&
                    (freePassState.lastPreviewChapterIndex == null ||
                            freePassState.lastPreviewChapterIndex < title || freePassState.lastPreviewChapterIndex == 0)
                ) {
                    add(ActionState.Purchasable(state = freePassState))
                } else {
                    // count here is the destructured chapter count and shadows the episode counter
                    // above. PurchaseAll is only added when the pass is not purchasable.
                    storyDetailsEntity.needPurchaseChapters?.let { (count, coin, adultType) ->
                        if (freePassState is FreePassState.Purchasable) {

                        } else {
                            add(
                                ActionState.PurchaseAll(
                                    count = count,
                                    coin = coin,
                                    isAdultTypeIncluded = adultType,
                                )
                            )
                        }
                    }
                    // An unpublished story without any pass only offers the alarm toggle.
                    if (userName.publishedAt == null && freePassState is FreePassState.None) {
                        add(ActionState.Alarm(userName.isSubscribed))
                    } else {
                        detail.let {
                            // No chapter matches currentPlayingChapterIndex, so there is nothing
                            // to continue or replay.
                            if (cardLastRead == null) {
                                add(ActionState.Empty)
                            } else {
                                if (cardLastRead.played?.hasEnding == true) {
                                    // A null isFinal fails this check and falls through to Replay.
                                    // Next targets index + 1, with id -2 and isPublished false
                                    // when that chapter is absent.
                                    if (cardLastRead.played?.isFinal == false) {
                                        add(
                                            ActionState.Next(
                                                episodeId = chapters.firstOrNull {
                                                    it.index == detail.currentPlayingChapterIndex + 1
                                                }?.id ?: -2,
                                                episodeNumber = detail.currentPlayingChapterIndex + 1,
                                                isPublished = chapters.firstOrNull {
                                                    it.index == detail.currentPlayingChapterIndex + 1
                                                }?.publishedAt != null,
                                                isPaid = detail.freePass.purchased,
                                            )
                                        )
                                    } else {
                                        // Replay points at the last chapter in list order, not at
                                        // the current one.
                                        add(ActionState.Replay(episodeId = chapters.lastOrNull()?.id ?: -2))
                                    }
                                } else {
                                    // The current chapter has no ending yet, so play resumes where
                                    // it is.
                                    add(ActionState.Continue(detail.currentPlayingChapterId, detail.currentPlayingChapterIndex))
                                }
                            }
                        }
                    }
                }
            },
            episodeId = detail.currentPlayingChapterId,
            episodeNumber = detail.currentPlayingChapterIndex,
            expiredTime = detail.expiredTime,
            isPublished = detail.publishedAt != null,
            isFinished = detail.finished,
            endingCount = detail.endingNum,
            introduction = detail.teaser,
            isAchievementActive = detail.hasAchievement,
            isStoryItemActive = detail.hasActiveStoryItem,
            isEndingCollectionSupport = detail.hasEndingCollection,
            isNovelMode = detail.novelStory,
            isFreeEpisodeAtTheTime = detail.isTimeLeapFree,
            noticeId = detail.noticeId,
            hasFinalEnding = hasFinalEnding,
            hasFinalEndingTitle = hasFinalEndingTitle,
            readableEpisodeAtFirst = detail.publishedAt != null && cardLastRead != null,
            isFreePassAvailable = detail.freePass.purchasable,
            isFreePassPurchased = detail.freePass.purchased,
            freePassPrice = detail.freePass.price,
            freePassOriginalPrice = detail.freePass.originalPrice,
            freePassState = freePassState,
            isLockReadableChapterByFreePass = detail.freePass.purchasable && !detail.freePass.purchased,
            freePassLastPreviewEpisodeNumber = detail.freePass.lastPreviewChapterIndex,
            isMarkedAsHiatus = detail.onHiatus,
            isChallengeStory = detail.isChallengeStory,
            eventParam = detail.gaParam.run {
                InteractiveDetailsEventParam(
                    storyId, storyTitle, feedUuid, feedItemCategory, feedItemRank,
                    AdSalesAdmobEventParamMapper.toSource(source).getString(),
                    seriesStatus.let {
                        // Completion is tested before hiatus, so a story flagged as both gets the
                        // first label.
                        when {
                            seriesStatus -> "완결"
                            hiatusStatus -> "휴재"
                            else -> "연재"
                        }
                    },
                    storyType.let {
                        if (it) {
                            GAConstant.StoryGenerateType.UGC.getString()
                        } else {
                            GAConstant.StoryGenerateType.ON_STAGE.getString()
                        }
                    },
                    if (freeEpisodeAfterTimePassedOnBadge == null) "" else if (freeEpisodeAfterTimePassedOnBadge > 0) {
                        val second = freeEpisodeAfterTimePassedOnBadge
                        // The half-open range sends exactly 3600 seconds to the hours branch, not
                        // to "60 minutes".
                        if (second in 1..<TimeUnit.HOURS.toSeconds(1)) {
                            "%d분 후 무료".format(ceil(second.toFloat() / 60).toInt())
                        } else if (second in TimeUnit.HOURS.toSeconds(1)..TimeUnit.DAYS.toSeconds(1)) {
                            "%d시간 후 무료".format(ceil(second.toFloat() / (60 * 60)).toInt())
                        } else {
                            "%s일 후 무료".format(ceil(second.toFloat() / (60 * 60 * 24)).toInt())
                        }
                    } else if (freeEpisodeAfterTimePassedOnBadge == 0) {
                        "지금보면 무료"
                    } else {
                        ""
                    }
                )
            },
            languages = languageItems,
            isLanguageSelectionSupported = languageItems.size > 1
        )

        val synopsis = StorySynopsis.InteractiveSynopsis(
            title = detail.title,
            tags = buildList {
                add(StoryDetailsTagFactory.createTitleTag(PlayTypeEntity.Interactive))
                // Finished wins over every other tag. After that, an unpublished story gets the
                // release-date tag before hiatus is considered.
                if (detail.finished) {
                    add(StoryDetailsTagFactory.createCompletionTag())
                } else {
                    if (detail.publishedAt == null) {
                        // With no willPublishAt the date part is empty and the tag shows only the
                        // label text.
                        val formatReleaseDateFirstEpisodePublished = detail.willPublishAt?.let {
                            val month = it.month()
                            val day = it.day()
                            "$month/$day "
                        }.orEmpty()

                        add(
                            StoryDetailsTag(
                                items = buildList {
                                    this.add(
                                        StoryDetailsTag.TagItem(
                                            type = StoryDetailsTag.Type.TEXT,
                                            text = ResourceText(
                                                R.string.storydetail_screen_label_release_date,
                                                formatReleaseDateFirstEpisodePublished
                                            ),
                                            color = DetailDefaults.tagColor
                                        )
                                    )
                                },
                                color = DetailDefaults.tagColor
                            )
                        )
                    } else if (detail.onHiatus) {
                        add(StoryDetailsTagFactory.createPausingTag())
                    } else {
                        (add(StoryDetailsTagFactory.createPublishingTag(weekday = detail.weekday)))
                    }
                }
            },
            authorName = userName.authorName,
            makers = detail.makers?.let { makers ->
                StoryMakers(
                    makers = makers.map { LiteralText(it.key) to it.value }
                )
            } ?: StoryMakers(
                makers = listOf(
                    ResourceText(R.string.common_screen_title_author) to listOf(detail.authorName),
                )
            ),
            upperPartDescription = userName.onLineDesc,
            lowerPartDescription = if (detail.topic.isNotBlank() && detail.targetAge.isNotBlank()) {
                "${detail.topic} · ${detail.targetAge}"
            } else {
                // When either part is blank the two are joined without the separator, which leaves
                // the non-blank one or an empty string.
                detail.topic + detail.targetAge
            },
            favoriteCount = detail.myFavorite,
            commentCount = detail.totalCommentNum,
            rating = detail.isAdult,
            storyGameInfo = detail.storyGameInfo?.run {
                StorySynopsis.InteractiveSynopsis.StoryGameInfo(
                    storyId, this.title, imageUrl
                )
            },
        )

        val properties = mutableListOf<Property.Item>()
        detail.mainProperties.forEach {
            properties += it.let {
                Property.Item(
                    id = it.propId,
                    name = it.propName,
                    unit = it.unit,
                    maxValue = it.maxValue,
                    imageLink = it.imageFile
                )
            }
        }

        // Only played chapters become endings. After filtering to story endings, the last one in
        // chapter order is kept, or null when none reached a final ending.
        val choices = chapters.mapNotNull { chapter ->
             chapter.played?.let {
                FinalEnding(
                    episodeId = chapter.id,
                    storyId = chapter.storyId,
                    storyName = chapter.storyName,
                    episodeNumber = chapter.index,
                    hasStoryEnding = it.isFinal,
                    lastEpisodeStatement = it.finalEndingStatement
                        .replaceNameTags(actionState, otherNames = map?.associate {
                            it.originName to it.customName
                        }).fixPostpositions(),
                    choiceInfo = FinalEnding.LastEndingSummary(
                        endingId = it.endingId,
                        name = it.finalEndingStatement
                            ?.replaceNameTags(actionState, otherNames = map?.associate {
                                it.originName to it.customName
                            })?.fixPostpositions().orEmpty(),
                        description = it.finalEndingDescription
                            .replaceNameTags(actionState, otherNames = map?.associate {
                                it.originName to it.customName
                            }).fixPostpositions(),
                        rarity = EndingCardMapper.toEndingRateLevel(it.rateLevel),
                        arrivalPercentage = it.arrivalRate,
                        imageUrl = it.imageUrl,
                        rawName = it.endingRawName
                    ),
                    isPublished = chapter.publishedAt != null
                )
            }
        }.filter { it.hasStoryEnding }.lastOrNull()
        val detailEndings = detail.detailEndings.map { ending ->
            EndingItem.Ending(
                storyId = detail.id,
                imageUrl = ending.endingImageUrl,
                previewImageUrl = ending.previewImageUrl,
                isObtained = ending.userHasEnding,
                name = ending.endingName?.replaceNameTags(
                    actionState,
                    otherNames = map?.associate {
                        it.originName to it.customName
                    }
                )?.fixPostpositions().orEmpty(),
                isStatisticsSupported = flag && ending.rateLevel != EndingRateRangeLevel.NULL,
                rarity = when (ending.rateLevel) {
                    EndingRateRangeLevel.NORMAL -> EndingRateLevel.NORMAL
                    EndingRateRangeLevel.RARITY -> EndingRateLevel.RARITY
                    EndingRateRangeLevel.VERY_RARITY -> EndingRateLevel.VERY_RARITY
                    EndingRateRangeLevel.MINORITY -> EndingRateLevel.MINORITY
                    EndingRateRangeLevel.UNKNOWN -> EndingRateLevel.UNKNOWN
                    else -> EndingRateLevel.NULL
                },
                arrivalPercentage = ending.arrivalRate
            )
        }
        val previewEndings = detail.previewEndings.map { ending ->
            EndingItem.PreviewEnding(
                storyId = detail.id,
                imageUrl = ending.previewImageUrl,
                name = ending.endingName?.replaceNameTags(
                    actionState,
                    otherNames = map?.associate {
                        it.originName to it.customName
                    }
                )?.fixPostpositions().orEmpty(),
                isStatisticsSupported = flag && ending.rateLevel != EndingRateRangeLevel.NULL,
                rarity = when (ending.rateLevel) {
                    EndingRateRangeLevel.NORMAL -> EndingRateLevel.NORMAL
                    EndingRateRangeLevel.RARITY -> EndingRateLevel.RARITY
                    EndingRateRangeLevel.VERY_RARITY -> EndingRateLevel.VERY_RARITY
                    EndingRateRangeLevel.MINORITY -> EndingRateLevel.MINORITY
                    EndingRateRangeLevel.UNKNOWN -> EndingRateLevel.UNKNOWN
                    else -> EndingRateLevel.NULL
                }
            )
        }

        upstream.emit(
            StoryDetail(
                storyDetails = detailsState,
                synopsis =  synopsis,
                properties = properties,
                episodes = episodeAtFirst,
                endings = choices,
                storyEndingsDetail = detailEndings,
                previewEndings = previewEndings,
                freePassStateRemainTime = freeEpisodeAfterTimePassedOnBadge
            )
        )
    }
}
