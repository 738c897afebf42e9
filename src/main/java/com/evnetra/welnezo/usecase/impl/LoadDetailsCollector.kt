/*
 * Builds the screen model for an interactive story's details page from one story-details entity
 * and forwards it to another collector. Each emit walks the chapter list several times: once to
 * build the episode rows, then to find the final-ending chapter, the current chapter and the
 * played endings. Story-level data feed the header, the bottom buttons, the analytics parameter
 * and the synopsis tags. Player name tags in ending text go through replaceNameTags, using the
 * first and last name pair and the otherNames mapping, and then through fixPostpositions. A
 * remote-config flag read at the start decides whether ending arrival rates may be shown.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.details.interactive.StoryDetail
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
import analytics.AnalyticsTracker

/**
 * Adapts a flow of StoryDetailsEntity into a flow of StoryDetail. Its fields are read-only and
 * emit works only on locals, so each call builds a complete StoryDetail from scratch. settings is
 * used only to read one remote-config flag.
 */
internal class LoadDetailsCollector<T>(
    val upstream: FlowCollector<StoryDetail>,
    val settings: AnalyticsTracker
) : FlowCollector<StoryDetailsEntity> {
    override suspend fun emit(storyDetailsEntity: StoryDetailsEntity) {
        val userName = storyDetailsEntity.detail
        // The first and last name pair handed to every replaceNameTags call below, together with
        // the otherNames mapping.
        val actionState = userName.firstName to userName.lastName
        // Read once per emit. It gates showPercent on both ending lists, together with a rate
        // level other than NULL.
        val flag =
            settings.remoteConfigService.isFinalEndingArrivalInfoShown()
        val chapters = storyDetailsEntity.chapters
        val map = userName.otherNames

        // The index of the first NOT_READ or READING chapter, falling back to 0 when none exists,
        // for example when every chapter is DONE. It is passed unchanged to toEpisodeState for
        // every chapter.
        var currentPageIndex = chapters.firstOrNull { it.state == NOT_READ || it.state == READING }?.index ?: 0

        // Starts at -1 and is incremented at the top of each map step, so Episode.index (count +
        // 1) is the 1-based list position. The third chapter gets 3 whatever its own chapter.index
        // is.
        var count = -1
        val episodeAtFirst = chapters.map { chapter ->
                count++
                val currentPlayingChapterId = currentPageIndex

                val state = EpisodeStateMapper.toEpisodeState(chapter, currentPlayingChapterId, chapter.price)
                val freeForimg = chapter.remainFreeAt
                // True only for an unread FREE_AFTER_WAITING chapter whose remainFreeAt is known
                // and below 86,400. remainFreeAt 3,600 gives true, while 90,000 or null gives
                // false.
                val value = if(chapter.state == NOT_READ) {
                    if (chapter.type == FREE_AFTER_WAITING && freeForimg != null && (freeForimg <  TimeUnit.DAYS.toSeconds(1))) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }

                val StateTrue = state == Episode.State.ACTIVE
                // Sub text in priority order: a chapter with a reached ending shows its
                // name-tagged ending statement, and a null or blank statement gives null.
                // Otherwise a wait-free or day-free chapter other than chapter.index 1 gets a free
                // label. Any other chapter has no sub text.
                val text = if (chapter.played?.hasEnding == true) {
                    chapter.played?.endingStatement
                        ?.takeIf { it.isNotBlank() }
                        ?.let { text ->
                            LiteralText(
                                text.replaceNameTags(
                                    actionState,
                                    map?.associateTo(LinkedHashMap()) {
                                        // This originName to customName map is rebuilt for every
                                        // text it touches. LinkedHashMap keeps the otherNames
                                        // order, and a null otherNames passes null instead.
                                        it.originName to it.customName
                                    }
                                ).fixPostpositions()
                            )
                        }
                } else if (((chapter.type == FREE_AFTER_WAITING) || (chapter.type == FREE_AFTER_DAYS)) && chapter.index != 1) {
                    // Only an ACTIVE wait-free chapter gets the fixed free-for-now label. A
                    // day-free chapter, or a wait-free one in another state, gets a label from
                    // toFreeAfterLabel based on its remaining time and whether it is unread or
                    // disabled.
                    if (StateTrue && chapter.type == FREE_AFTER_WAITING) {
                        ResourceText(R.string.storydetail_screen_label_free_for_now)
                    } else {
                        EpisodeStateMapper.toFreeAfterLabel(
                            freeAfter = chapter.remainFreeAt,
                            lastPurchasable = chapter.state == NOT_READ || chapter.state == DISABLE,
                            isNullFreeAfter = chapter.remainFreeAt == null
                        )
                    }
                } else {
                    null
                }
                val isFinal = chapter.played?.isFinal ?: false
                val hasReading = state == Episode.State.READING || state == Episode.State.DONE
                // This per-chapter pass state is separate from the story-level freePassState built
                // further down. timeLeapPrice checks it for Purchased.
                val freePassState = EpisodeStateMapper.toFreePassState(
                    storyId = chapter.storyId,
                    title = chapter.storyName,
                    freePassEntity = chapter.freePass
                )
                val imageUrl = chapter.episodeImageUrl ?: ""
                val showAd = chapter.showAd

                // The lock rules are checked in order. A story that must be bought locks every
                // chapter. A FREE chapter, or one whose state is neither NOT_READ nor DISABLE, is
                // open. An unread or disabled chapter of any other type is locked unless its
                // purchaseState is CAN_READ. The same value sets willUseCoin.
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
                // Stats show only for a DONE chapter that has two or more endings.
                val isObtained = state == Episode.State.DONE && chapter.endingCount > 1

                Episode(
                    id = chapter.id,
                    storyId = chapter.storyId,
                    storyName = chapter.storyName,
                    index = count + 1,
                    title = chapter.title,
                    subText = text,
                    subTextPrimary = value,
                    hasTitleTopMargin = (chapter.played?.hasEnding ?: false) && text != null,
                    imageUrl = imageUrl,
                    showAd = showAd,
                    showLock = isNeedPurchase,
                    showStats = isObtained,
                    showRetry = false,
                    enable = chapter.published,
                    hasStoryFinalEnding = isFinal,
                    isNew = chapter.hasNewBadge,
                    hasBgm = chapter.hasBgm,
                    hasGraphIcon = chapter.hasGraphIcon,
                    showProgress = hasReading,
                    price = chapter.price,
                    state = state,
                    freeAfterWaiting = (chapter.type == FREE_AFTER_WAITING || chapter.type == FREE_AFTER_DAYS),
                    remainFreeAt = chapter.remainFreeAt,
                    timeLeapFree = chapter.isTimeLeapFree,
                    freePassState = freePassState,
                    timeLeapPrice = if (chapter.type == PAY_STORY && freePassState is FreePassState.Purchased || chapter.isTimeLeapFree) {
                        // && binds tighter than ||, so the price is 0 for a PAY_STORY chapter with
                        // a purchased pass, or for any time-leap-free chapter. Every other chapter
                        // gets originalPrice.
                        0
                    } else {
                        chapter.originalPrice
                    },
                    willUseCoin = isNeedPurchase,
                    isAdult = chapter.isAdult
                )
            }

        // Only the first episode flagged subTextPrimary counts, so this is the remainFreeAt of the
        // earliest unread wait-free chapter under a day. It is null when no chapter qualifies. The
        // same value is emitted as episodeRemainTime.
        val freeEpisodeAfterTimePassedOnBadge = run {
            val s = episodeAtFirst.firstOrNull {
                it.subTextPrimary
            }?.remainFreeAt
            s
        }


        val detail = storyDetailsEntity.detail
        // The earliest chapter in list order whose reached ending is final. Its index and title
        // feed EndedChapterIndex and EndedChapterTitle, which are both null when there is no such
        // chapter.
        val chapter = chapters.firstOrNull {
            it.played?.hasEnding == true && it.played?.isFinal == true
        }

        val hasFinalEnding = chapter?.index
        val hasFinalEndingTitle = chapter?.title

        // This value is a chapter index: the chapter at currentPlayingChapterIndex, moved one
        // ahead when it is DONE. If current index 4 is DONE it gives 5, if 4 is READING it gives
        // 4, and if no chapter has that index it gives -2.
        val title = chapters.firstOrNull {
            it.index == detail.currentPlayingChapterIndex
        }.let {
            if (it?.state == ChapterEntity.State.DONE) {
                it.index + 1
            } else {
                it?.index ?: -2
            }
        }

        // The same lookup kept as the chapter itself, used to choose among Empty, Next, Replay and
        // Continue.
        val cardLastRead = chapters.firstOrNull {
            it.index == detail.currentPlayingChapterIndex
        }

        // purchased is checked before purchasable, so a story flagged both becomes Purchased.
        // Every branch carries lastPreviewChapterIndex.
        val freePassState = when {
            detail.freePass.purchased ->
                FreePassState.Purchased(
                    lastPreviewChapterIndex = detail.freePass.lastPreviewChapterIndex
                )

            detail.freePass.purchasable ->
                FreePassState.Purchasable(
                    storyId = detail.id,
                    title = detail.title,
                    price = detail.freePass.price,
                    originalPrice = detail.freePass.originalPrice,
                    discountRate = detail.freePass.discountRate,
                    imgUrl = detail.freePass.imgUrl,
                    lastPreviewChapterIndex = detail.freePass.lastPreviewChapterIndex,
                    hasAdultChapter = detail.freePass.hasAdultChapter
                )

            else -> FreePassState.None(
                lastPreviewChapterIndex = detail.freePass.lastPreviewChapterIndex
            )
        }

         // The option button further down is shown only when this list holds more than one
         // language.
         val languageItems = StoryLanguageMapper.toLanguageItems(
            detail.storyBundleLanguages
        )

        val detailsState = StoryDetails(
            id = userName.id,
            storyName = userName.title,
            introImageUrl = userName.introImageLink,
            imageUrl = if (userName.publishedAt == null) {
                userName.previewImageLink
            } else {
                userName.imageLink
            },
            bottomButton = buildList {
                // The pass offer replaces every other button when the pass is purchasable and its
                // preview limit is null, 0, or below title. For example, lastPreviewChapterIndex 3
                // with title 5 gives only Purchasable, but with title 2 the else path runs.
                if (freePassState is FreePassState.Purchasable &&
                    (freePassState.lastPreviewChapterIndex == null ||
                            freePassState.lastPreviewChapterIndex < title || freePassState.lastPreviewChapterIndex == 0)
                ) {
                    add(ActionState.Purchasable(freePassStatePurchasable = freePassState))
                } else {
                    // needPurchaseChapters is destructured into count, coin and adultType, and
                    // this count shadows the episode counter. PurchaseAll is added only when the
                    // story pass is not Purchasable. Nothing is added here when
                    // needPurchaseChapters is null.
                    storyDetailsEntity.needPurchaseChapters?.let { (count, coin, adultType) ->
                        if (freePassState is FreePassState.Purchasable) {

                        } else {
                            add(
                                ActionState.PurchaseAll(
                                    chapterCount = count,
                                    coinAmount = coin,
                                    hasAdultChapter = adultType,
                                )
                            )
                        }
                    }
                    // After an optional PurchaseAll, exactly one more action is added, so the list
                    // holds one or two. Only an unpublished story with a None pass gets the
                    // subscription alarm. A Purchased or Purchasable pass goes on to the reading
                    // buttons even before publication.
                    if (userName.publishedAt == null && freePassState is FreePassState.None) {
                        add(ActionState.Alarm(userName.isSubscribed))
                    } else {
                        detail.let {
                            if (cardLastRead == null) {
                                add(ActionState.Empty)
                            } else {
                                if (cardLastRead.played?.hasEnding == true) {
                                    if (cardLastRead.played?.isFinal == false) {
                                        // Next points at the chapter whose index is one above the
                                        // current one. Its id falls back to -2 when no such
                                        // chapter exists, and it is enabled only if that chapter
                                        // has a publishedAt.
                                        add(
                                            ActionState.Next(
                                                nextEpisodeId = chapters.firstOrNull {
                                                    it.index == detail.currentPlayingChapterIndex + 1
                                                }?.id ?: -2,
                                                nextEpisodeIndex = detail.currentPlayingChapterIndex + 1,
                                                enabled = chapters.firstOrNull {
                                                    it.index == detail.currentPlayingChapterIndex + 1
                                                }?.publishedAt != null,
                                                purchased = detail.freePass.purchased,
                                            )
                                        )
                                    } else {
                                        // Replay points at the first chapter in list order, not at
                                        // the current one.
                                        add(ActionState.Replay(firstEpisodeId = chapters.firstOrNull()?.id ?: -2))
                                    }
                                } else {
                                    // A current chapter with no reached ending is resumed by its
                                    // id and index.
                                    add(ActionState.Continue(detail.currentPlayingChapterId, detail.currentPlayingChapterIndex))
                                }
                            }
                        }
                    }
                }
            },
            currentEpisodeId = detail.currentPlayingChapterId,
            currentEpisodeIndex = detail.currentPlayingChapterIndex,
            expiredTime = detail.expiredTime,
            isPublished = detail.publishedAt != null,
            isFinished = detail.isFinished,
            endingNum = detail.endingNum,
            teaser = detail.teaser,
            hasAchievement = detail.hasAchievement,
            hasStoryItem = detail.hasActiveStoryItem,
            hasEndingCollection = detail.hasEndingCollection,
            novelStory = detail.novelStory,
            freeTimeLeapEvent = detail.isTimeLeapFree,
            noticeId = detail.noticeId,
            EndedChapterIndex = hasFinalEnding,
            EndedChapterTitle = hasFinalEndingTitle,
            showRetry = false,
            purchasable = detail.freePass.purchasable,
            purchased = detail.freePass.purchased,
            price = detail.freePass.price,
            originalPrice = detail.freePass.originalPrice,
            freePassState = freePassState,
            showEpisodeDim = detail.freePass.purchasable && !detail.freePass.purchased,
            lastPreviewChapterIndex = detail.freePass.lastPreviewChapterIndex,
            onHiatus = detail.onHiatus,
            isChallengeStory = detail.isChallengeStory,
            gaEvent = detail.gaParam.run {
                // The arguments are positional, so their order must match the
                // InteractiveDetailsEventParam constructor.
                InteractiveDetailsEventParam(
                    storyBundleId, storyId, storyName, genreName, language,
                    entryType.playTypeValue.orEmpty(),
                    isCompleted.let {
                        // isCompleted takes precedence over isPaused, and the third label covers a
                        // story that is neither.
                        when {
                            isCompleted -> "완결"
                            isPaused -> "휴재"
                            else -> "연재"
                        }
                    },
                    isUgc.let {
                        if (it) {
                            GAConstant.StoryGenerateType.UGC.value
                        } else {
                            GAConstant.StoryGenerateType.ON_STAGE.value
                        }
                    },
                    if (freeEpisodeAfterTimePassedOnBadge == null) "" else if (freeEpisodeAfterTimePassedOnBadge > 0) {
                        val second = freeEpisodeAfterTimePassedOnBadge
                        // 1 to 3,599 seconds use minutes, 3,600 to 86,400 use hours, and anything
                        // larger uses days.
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
            languageOptions = languageItems,
            showLanguageOptionButton = languageItems.size > 1
        )

        // The tags always start with the interactive title tag, followed by exactly one status
        // tag. The checks run in order: completion, release date, hiatus, then weekly publishing.
        val synopsis = StorySynopsis.InteractiveSynopsis(
            storyName = detail.title,
            storyDetailsTags = buildList {
                add(StoryDetailsTagFactory.createTitleTag(PlayTypeEntity.Interactive))
                if (detail.isFinished) {
                    add(StoryDetailsTagFactory.createCompletionTag())
                } else {
                    if (detail.publishedAt == null) {
                        // monthOfYear and dayOfMonth joined by a slash, with a trailing space.
                        // When willPublishAt is null, the release-date resource is formatted with
                        // an empty string instead.
                        val formatReleaseDateFirstEpisodePublished = detail.willPublishAt?.let {
                            val month = it.monthOfYear
                            val day = it.dayOfMonth
                            "$month/$day "
                        }.orEmpty()

                        add(
                            StoryDetailsTag(
                                items = buildList {
                                    this.add(
                                        StoryDetailsTag.Item(
                                            type = StoryDetailsTag.Type.TEXT,
                                            label = ResourceText(
                                                R.string.storydetail_screen_label_release_date,
                                                formatReleaseDateFirstEpisodePublished
                                            ),
                                            color = DetailDefaults.tagColor
                                        )
                                    )
                                },
                                backgroundColor = DetailDefaults.tagColor
                            )
                        )
                    } else if (detail.onHiatus) {
                        add(StoryDetailsTagFactory.createPausingTag())
                    } else {
                        (add(StoryDetailsTagFactory.createPublishingTag(weekDay = detail.weekday)))
                    }
                }
            },
            editor = userName.authorName,
            makers = detail.makers?.let { makers ->
                StoryMakers(
                    data = makers.map { LiteralText(it.key) to it.value }
                )
            } ?: StoryMakers(
                data = listOf(
                    ResourceText(R.string.common_screen_title_author) to listOf(detail.authorName),
                )
            ),
            synopsis = userName.onLineDesc,
            sharpTagsAndAge = if (detail.topic.isNotBlank() && detail.targetAge.isNotBlank()) {
                "${detail.topic} · ${detail.targetAge}"
            } else {
                // Reached when topic or targetAge is blank, so plain concatenation passes through
                // whichever one has text, for example topic alone when targetAge is empty.
                detail.topic + detail.targetAge
            },
            isLike = detail.myFavorite,
            commentCount = detail.totalCommentNum,
            isAdult = detail.isAdult,
            storyGameInfo = detail.storyGameInfo?.run {
                // Game info is present only when detail.storyGameInfo is, and this.title reads the
                // game info's own title.
                StorySynopsis.InteractiveSynopsis.StoryGameInfo(
                    storyId, this.title, imageUrl
                )
            },
        )

        val properties = mutableListOf<Property.Item>()
        detail.mainProperties.forEach {
            properties += it.let {
                Property.Item(
                    propId = it.propId,
                    propName = it.propName,
                    unit = it.unit,
                    maxValue = it.maxValue,
                    imageFile = it.imageFile
                )
            }
        }

        // One FinalEnding for each chapter with play data, whether or not its ending is final.
        // Only the last final one in list order is emitted as finalEnding.
        val choices = chapters.mapNotNull { chapter ->
             chapter.played?.let {
                // Statement, ending title and description are all name-tagged and run through
                // fixPostpositions. endingTitle is built from finalEndingStatement, and a null
                // statement becomes empty.
                FinalEnding(
                    id = chapter.id,
                    storyId = chapter.storyId,
                    storyName = chapter.storyName,
                    index = chapter.index,
                    hasStoryEnding = it.isFinal,
                    storyEndingText = it.finalEndingStatement
                        .replaceNameTags(actionState, map?.associateTo(LinkedHashMap()) {
                            it.originName to it.customName
                        }).fixPostpositions(),
                    storyEndingInfo = FinalEnding.LastEndingSummary(
                        endingId = it.endingId,
                        endingTitle = it.finalEndingStatement
                            ?.replaceNameTags(actionState, map?.associateTo(LinkedHashMap()) {
                                it.originName to it.customName
                            })?.fixPostpositions().orEmpty(),
                        description = it.finalEndingDescription
                            .replaceNameTags(actionState, map?.associateTo(LinkedHashMap()) {
                                it.originName to it.customName
                            }).fixPostpositions(),
                        rateLevel = EndingCardMapper.toEndingRateLevel(it.rateLevel),
                        arrivalRate = it.arrivalRate,
                        imageUrl = it.imageUrl,
                        endingRawName = it.endingRawName
                    ),
                    isPublished = chapter.publishedAt != null
                )
            }
        }
        // A finished story's endings row: every ending, reached or not, as the details query lists it.
        val endings = detail.detailEndings.map { ending ->
            EndingItem.Ending(
                storyId = detail.id,
                endingImageUrl = ending.endingImageUrl,
                previewImageUrl = ending.previewImageUrl,
                userHasEnding = ending.userHasEnding,
                endingName = ending.endingName,
                showPercent = flag && ending.rateLevel != EndingRateRangeLevel.NULL,
                rateLevel = EndingCardMapper.toEndingRateLevel(ending.rateLevel),
                arrivalRate = ending.arrivalRate,
            )
        }
        // Preview endings follow the same showPercent rule as endings, and a null ending name
        // becomes an empty string.
        val previewEndings = detail.previewEndings.map { ending ->
            EndingItem.PreviewEnding(
                storyId = detail.id,
                previewImageUrl = ending.previewImageUrl,
                endingName = ending.endingName?.replaceNameTags(
                    actionState,
                    map?.associateTo(LinkedHashMap()) {
                        it.originName to it.customName
                    }
                )?.fixPostpositions().orEmpty(),
                showPercent = flag && ending.rateLevel != EndingRateRangeLevel.NULL,
                rateLevel = when (ending.rateLevel) {
                    // The five named levels map one to one. NULL, or any other value, maps to
                    // EndingRateLevel.NULL without going through EndingCardMapper.
                    EndingRateRangeLevel.NORMAL -> EndingRateLevel.NORMAL
                    EndingRateRangeLevel.RARITY -> EndingRateLevel.RARITY
                    EndingRateRangeLevel.VERY_RARITY -> EndingRateLevel.VERY_RARITY
                    EndingRateRangeLevel.MINORITY -> EndingRateLevel.MINORITY
                    EndingRateRangeLevel.UNKNOWN -> EndingRateLevel.UNKNOWN
                    else -> EndingRateLevel.NULL
                }
            )
        }

        // Exactly one StoryDetail is sent for each incoming entity. The call suspends until
        // upstream's emit returns.
        upstream.emit(
            StoryDetail(
                detail = detailsState,
                synopsis =  synopsis,
                properties = properties,
                episodes = episodeAtFirst,
                finalEnding = choices.filter { it.hasStoryEnding }.lastOrNull(),
                endings = endings,
                previewEndings = previewEndings,
                episodeRemainTime = freeEpisodeAfterTimePassedOnBadge
            )
        )
    }
}
