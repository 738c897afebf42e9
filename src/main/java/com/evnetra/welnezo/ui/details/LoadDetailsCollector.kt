/*
 * Handles a successful details load by spreading one StoryDetail across the view model's sources.
 * Story info and synopsis are set on the main dispatcher. Properties, endings, the sorted episode
 * list, pass visibility, the final ending, the purchase dialog and feature flags are then posted
 * with postValue. The user's items are fetched afterwards through RxJava, with the subscription
 * added to disposables. When navigation data exists and the initialized flag is still set,
 * comments may be opened and a GA event is sent. Clearing that flag at the end limits those
 * navigation actions to the first load. The request supplies only the isFree flag for the purchase
 * dialog.
 */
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
    // Read once per load. It picks descending (true) or ascending episode order below and is also
    // passed into the list state.
    val isSortingUpdatedEpisodeAtTopEnabled = configUseCase.isSortingUpdatedEpisodeAtTopEnabled()

    val detailsInfo = details.detail
    val storyName = detailsInfo.storyName
    val id = detailsInfo.id

    // Each load replaces the previous sender with one keyed by this story's name and id.
    eventSender = DetailsEventSender(storyName, id)

    // Adult handling runs only when interactiveConfig already holds a value; otherwise this load
    // skips it.
    interactiveConfig.value?.also {
        handleAdultCertification(details.synopsis.isAdult, it.adultCertified, it.adultRestricted, false, details.detail.id)
    }

    // applyStoryDetails assigns value directly, so it runs on the main dispatcher and this call
    // suspends until it finishes. The later updates use postValue instead.
    withContext(Dispatchers.Main) { applyStoryDetails(details) }
    propertyListSource.postValue(PropertyListState.Loaded(details.properties))
    // Both branches post the same state shape. Finished stories expose all endings, while
    // unfinished ones expose only the preview endings.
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
    // For an unpublished story, neither the episode list nor the locked state is posted.
    if (detailsInfo.isPublished) {
        val episodes = if (isSortingUpdatedEpisodeAtTopEnabled) {
            details.episodes.sortedWith(EpisodeIndexDescComparator())
        } else {
            details.episodes.sortedWith(EpisodeIndexAscComparator())
        }
        val detailsNavigation = detailsNavigation
        // hasDeepLink is nullable, so only an explicit true enables the deep-link jump.
        val goToDeeplink = detailsNavigation != null && detailsNavigation.hasDeepLink == true
        episodeListSource.postValue(
            EpisodeListState.EpisodeList(
                isUpdatedEpisodeSorted = isSortingUpdatedEpisodeAtTopEnabled,
                goToDeepLink = goToDeeplink,
                episodes = episodes
            )
        )
        // The pass shows if endings exist, the story is unfinished, or properties exist. For
        // example, a finished story with no endings and no properties posts false.
        val showPass = details.endings.isNotEmpty() || detailsInfo.isFinished.not() || details.properties.isNotEmpty()
        lockedSource.postValue(showPass)
    }
    finalEndingSource.postValue(FinalEndingWithPass.FinalEndingPassData(details.finalEnding, detailsInfo.isPublished, detailsInfo.freePassState))
    // 기다리면 무료이고 남은 시간이 있는 첫 번째 에피소드
    val header = details.episodes.firstOrNull { it.freeAfterWaiting && (it.remainFreeAt ?: 0) > 0 }
    // Both values stay null when no episode matches. An episode whose remainFreeAt is null is
    // treated as 0, so it never matches.
    val freeAfterWaitingEpisodeIndex = header?.index
    val freeAfterWaitingTime = header?.remainFreeAt
    val isFree = request.isFree
    // True as soon as any episode is in the READING state.
    val isInProgress = details.episodes.find { it.state == Episode.State.READING } != null
    emitPurchaseDialog(id, storyName, freeAfterWaitingEpisodeIndex, freeAfterWaitingTime, isFree, isInProgress)
    // These three flags are posted straight from the details without any transformation.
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

    // Null when there is no navigation or no target comment; it is passed to showMessage as-is.
    val targetCommentId = detailsNavigation?.targetCommentId

    val navigation = detailsNavigation
    // The navigation is copied to a local so the smart cast holds. Comments open only while
    // initialized is still true.
    if (navigation != null && navigation.openComment && initialized) {
        showMessage(
            id = id,
            storyName = currentStoryTitle(),
            targetCommentId = targetCommentId
        )
    }

    val gaNavigation = detailsNavigation
    // Uses the same first-load gate as above. A null deep-link flag defaults to false and a null
    // label defaults to an empty string.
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

    // Cleared last, so later reloads skip both the comment opening and the GA event above.
    initialized = false
}
