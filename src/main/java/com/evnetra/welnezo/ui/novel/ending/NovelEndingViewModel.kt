/*
 * Drives the web-novel chapter-ending screen. load fetches the finished-chapter info as a flow
 * and, for each result, replaces uiState with a fresh Summary, records the chapter in the
 * inherited chapter state, and posts story-click events. It then calls the inherited loaders for a
 * direct ad, comments and recommendations. The show* overrides and onSubscriptionChanged patch
 * only an existing Summary, so anything they receive while uiState is Empty is dropped. Purchase
 * actions end by posting a navigation event to the novel reader.
 */
package com.evnetra.welnezo.ui.novel.ending

import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.joinLabels
import ads.AdsRepository
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GAConstant
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.ChatComments
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.common.fragment.CommonFinishChapterViewModel
import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.usecase.entities.NeedPurchase
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import com.evnetra.welnezo.usecase.impl.GetCommentsFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FinishedChatRecommendStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.RecommendationSectionsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SubscribeStoryFlowUseCaseFactory
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetFinishedWebNovelChapterInfoUseCaseImpl
import domain.GetFinishedWebNovelChapterInfoUseCase
import app.request2.PreferenceStore
import solrizo.CommentAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import event.Event
import app.mapper2.DirectAdMapper
import app.mapper2.EndingAdBannerMapper
import app.mapper2.HomeCoverMapper
import androidx.core.app.NotificationManagerCompat
import analytics.AnalyticsTracker
import app.welnezo.ending.EndingSummaryState
import app.welnezo.ending.FinishChapterRecommendSection

/**
 * Most constructor dependencies are passed straight to CommonFinishChapterViewModel; only
 * webNovelUseCase, adsRepository and endingAdBannerMapper are kept as properties for use in load.
 */
class NovelEndingViewModel(
    private val webNovelUseCase: GetFinishedWebNovelChapterInfoUseCaseImpl,
    private val adsRepository: AdsRepository,
    private val endingAdBannerMapper: EndingAdBannerMapper,
    commentsUseCase: GetCommentsFlowUseCaseImpl,
    subscribeUseCase: SubscribeStoryFlowUseCaseFactory,
    recommendUseCase: FinishedChatRecommendStoriesUseCaseImpl,
    sectionsUseCase: RecommendationSectionsUseCaseImpl,
    directAdUseCase: DirectAdUseCaseImpl,
    analyticsTracker: AnalyticsTracker,
    userFlowUseCase: UserFlowUseCaseImpl,
    configUseCase: PreferenceStore,
    storyCoverMapper: HomeCoverMapper,
    directAdMapper: DirectAdMapper,
    notificationManagerCompat: NotificationManagerCompat,
) : CommonFinishChapterViewModel(
    commentsUseCase = commentsUseCase,
    subscriptionUseCase = subscribeUseCase,
    recommendStoriesUseCase = recommendUseCase,
    recommendSectionUseCase = sectionsUseCase,
    directAdUseCase = directAdUseCase,
    userInfoProvider = analyticsTracker,
    adultCertificationUseCase = userFlowUseCase,
    configUseCase = configUseCase,
    storyCoverMapper = storyCoverMapper,
    directAdMapper = directAdMapper,
    notificationManagerCompat = notificationManagerCompat,
) {
    override val playType = PlayType.WebNovel
    /**
     * Starts as Empty, is reset to Empty at the start of each new load, and becomes a Summary only
     * when the finished-chapter flow emits.
     */
    private val _uiState: MutableStateFlow<EndingSummaryState> = MutableStateFlow(EndingSummaryState.Empty)
    val uiState: StateFlow<EndingSummaryState> = _uiState

    /**
     * This and the following ids are navigation actions that start at the navNovelEnding
     * destination, one for each screen the ending can open.
     */
    override val commentsSource = R.id.action_navNovelEnding_to_navComments

    override val loginSource = R.id.action_navNovelEnding_to_navLogin

    override val storeSource = R.id.action_navNovelEnding_to_navStore

    override val notificationSource = R.id.action_navNovelEnding_to_navSettingNotification

    override val detailsSource = R.id.action_navNovelEnding_to_mainNavDetails

    override val webNovelSource = R.id.action_navNovelEnding_to_mainNavWebNovelDetails

    override fun showDirectAd(ad: DirectAd?) {
        // If no Summary has been built yet, the ad is discarded rather than queued.
        val summary = uiState.value as? EndingSummaryState.Summary ?: return
        // The lambda writes a copy of the snapshot read on the line above, not of the lambda's own
        // current value.
        _uiState.update { summary.copy(directAd = ad) }
    }

    override fun showComments(comments: ChatComments) {
        val summary = uiState.value as? EndingSummaryState.Summary ?: return
        _uiState.update { summary.copy(comments = comments) }
    }

    override fun onSubscriptionChanged(isSubscribed: Boolean) {
        val summary = uiState.value as? EndingSummaryState.Summary ?: return
        _uiState.update {
            // Only SetPushNextChapter carries a subscription flag, so every other next action,
            // such as a purchase prompt, is kept unchanged.
            summary.copy(nextAction = summary.nextAction.let { nextAction ->
                when (nextAction) {
                    is FinishChapterNextActionEntity.SetPushNextChapter -> {
                        nextAction.copy(isSubscribed = isSubscribed)
                    }
                    else -> nextAction
                }
            })
        }
    }

    override fun showRecommendStories(recommendStories: ArrayList<FinishChapterRecommendSection>) {
        val summary = uiState.value as? EndingSummaryState.Summary ?: return
        _uiState.update { summary.copy(recommendStories = recommendStories) }
    }

    /**
     * Returns early when chapterState already holds this storyId and chapterId, for example on a
     * second load(5, 12, …) after the first result arrived. chapterState is set only inside the
     * collector, so a repeat call made before the first emission is not skipped.
     */
    fun load(
        storyId: Int,
        chapterId: Int,
        chapterIndex: Int,
        chapterName: String,
        nextChapter: WebNovelChapterEntity?,
        adEntity: AdEntity?,
    ) {
        // 같은 챕터가 이미 로드되어 있으면 다시 불러오지 않는다.
        if (chapterState.value?.storyId == storyId && chapterState.value?.chapterId == chapterId) {
            return
        }
        // Clearing to Empty makes late show* results from the previous chapter no-ops until the
        // new Summary exists.
        _uiState.value = EndingSummaryState.Empty
        viewModelScope.launch {
            val params = GetFinishedWebNovelChapterInfoUseCase.Param(
                storyId = storyId,
                chapterId = chapterId,
                chapterIndex = chapterIndex,
                chapterName = chapterName,
                nextChapter = nextChapter,
                adEntity = adEntity,
            )
            // A failing flow is recorded to Crashlytics and then simply ends, so uiState stays
            // Empty and none of the follow-up loads run.
            webNovelUseCase.getFinishedWebNovelChapterInfo(params)
                .catch { e ->
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                .collectLatest { result ->
                    val eventCategory = if (result.isChallengeStory) {
                        // A challenge story maps to the UGC category and any other story to
                        // ON_STAGE. The resulting string becomes both the Summary's storyType and
                        // the event category used below.
                        GAConstant.StoryGenerateType.UGC
                    } else {
                        GAConstant.StoryGenerateType.ON_STAGE
                    }.value

                    // Each emission rebuilds the Summary with comments, directAd and
                    // recommendStories set to null. Those sections are refilled only by the loads
                    // started at the end of this block.
                    _uiState.value = EndingSummaryState.Summary(
                        title = result.chapterTitle,
                        comments = null,
                        adBanner = result.adEntity?.let { endingAdBannerMapper.toEndingAdBanner(it, PlayType.WebNovel) },
                        directAd = null,
                        recommendStories = null,
                        nextAction = result.nextActionEntity,
                        storyType = eventCategory,
                        storyId = result.storyId,
                        storyName = result.storyName,
                        chapterIndex = result.chapterIndex,
                    )
                    // The reward parameter uses the REWARDED_PLAY_EPISODE_CHAT ad type, with the
                    // episode-end, web-novel and reward labels joined in that order.
                    val admobRewardParam = adsRepository.createRewardParam(
                        gaParam = result.gaParam,
                        admobType = AdmobType.REWARDED_PLAY_EPISODE_CHAT,
                        labels = listOf(
                            CategoryBase.EpisodeEnd.instance,
                            CategoryBase.WebNovel.instance,
                            LabelKind.Reward.instance,
                        ).joinLabels(),
                    )
                    // This is the state that the early-return check in load compares against.
                    mutableChapterState.value = FinishChapterState(
                        result.storyId,
                        result.storyName,
                        result.chapterId,
                        result.chapterIndex,
                        result.chapterTitle,
                        eventCategory,
                        admobRewardParam,
                    )
                    // Uses load's chapterId argument rather than result.chapterId. Both text
                    // fields are empty strings and the flag is false.
                    mutableStoryClick.postValue(Event(CommentAction.EndChapter(chapterId, "", "", eventCategory, false)))
                    // A second EndEpisodeFirst event is posted only when configUseCase.isSelected
                    // reports true for this story.
                    if (configUseCase.isSelected(result.storyId)) {
                        mutableStoryClick.postValue(Event(CommentAction.EndEpisodeFirst(chapterId, eventCategory)))
                    }
                    // These loads run after the Summary is in place, so the show* overrides have a
                    // state to patch.
                    loadDirectAd()
                    loadComments(result.storyId, result.chapterId, result.chapterIndex)
                    loadRecommendStories(result.storyId, result.chapterId)
                }
        }
    }
    /**
     * isEpisodeList and isPurchaseAlert are ignored. Only the episode and chat ids and the
     * next-episode flag reach postChatAd.
     */
    override fun showAdAndPurchase(
        episodeId: Int,
        chatId: Int,
        isEpisodeList: Boolean,
        isPurchaseAlert: Boolean,
        isEpisodeNext: Boolean
    ) {
        postChatAd(
            episodeId,
            chatId,
            isEpisodeNext
        )
    }

    /**
     * The ending's purchase button: for the next chapter, executePurchase checks adult
     * certification, login and coins before the chapter opens in the reader.
     */
    fun checkAdultAndPurchase(purchase: NeedPurchase) {
        (purchase as? FinishChapterNextActionEntity.NeedPurchaseNextChapter)?.let {
            // Any NeedPurchase other than NeedPurchaseNextChapter does nothing. The price and
            // adult flag are passed on so that executePurchase can apply its checks.
            executePurchase(it.storyId, it.willUseCoin, it.isAdult, it.chapterId, it.price)
        }
    }

    override fun purchaseChapter(storyId: Int, chapterId: Int, willUseCoin: Boolean) {
        // Opens the chapter in the web-novel reader and forwards willUseCoin so the reader knows
        // whether coins are to be spent on it.
        mutableNavigation.postValue(
            Event(
                NavigationEvent.ToWebNovel(
                    from = R.id.action_navNovelEnding_to_mainNavNovel,
                    novelId = storyId,
                    chapterId = chapterId,
                    willUseCoin = willUseCoin,
                )
            )
        )
    }
}
