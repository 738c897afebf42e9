/*
 * Builds the end-of-chapter screen for interactive chat stories. It loads the finished chapter's
 * info, then turns it into ending statistics, final-ending cards, an ad banner and the next
 * action, and publishes them as one EndingUiState.Content. The chapter state it stores is what
 * later purchases, ads and comment refreshes read. loadFinishedChapterInfo must set Content before
 * the comment, ad and recommendation results come back, because the show overrides only patch an
 * existing Content. Purchases, ad-pass suggestions and the navigation and analytics events go
 * through LiveData and state holders shared with CommonFinishChapterViewModel.
 */
package com.evnetra.welnezo.ui.chat.ending

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GAConstant
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.ChatComments
import com.evnetra.welnezo.model.ChatStat
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.Stat
import com.evnetra.welnezo.model.SuggestAdPassForChat
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.common.fragment.CommonFinishChapterViewModel
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.usecase.impl.GetCommentsFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetFinishedChapterInfoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FinishedChatRecommendStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.RecommendationSectionsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StartChapterFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SubscribeStoryFlowUseCaseFactory
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import event.Event
import ads.AdsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import domain.CommentsUseCase
import app.mapper2.DirectAdMapper
import app.mapper2.EndingAdBannerMapper
import app.mapper2.UserEndingFinder
import app.mapper2.EndingCardMapper
import app.mapper2.HomeCoverMapper
import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.joinLabels
import analytics.AnalyticsTracker
import solrizo.CommentAction
import app.welnezo.ending.EndingUiState
import app.welnezo.ending.ErrorState
import app.welnezo.ending.FinishChapterRecommendSection
import text.ResourceText
import app.request2.PreferenceStore
import app.request2.AdQuery
import app.request2.StoryChapterCoinParams

/**
 * Most dependencies go straight to CommonFinishChapterViewModel. The ones kept as properties here
 * are used for loading the ending screen, for purchases and for building reward-ad parameters.
 */
@HiltViewModel
class FinishChapterViewModel @Inject constructor(
    val finishedChapterInfoUseCase: GetFinishedChapterInfoUseCaseImpl,
    val startEpisodeUseCase: StartChapterFlowUseCaseImpl,
    directAdUseCase: DirectAdUseCaseImpl,
    val analyticsTracker: AnalyticsTracker,
    val commentsUseCase: CommentsUseCase,
    val endingStatMapper: UserEndingFinder,
    val finalEndingCardMapper: EndingCardMapper,
    directAdMapper: DirectAdMapper,
    val gaParamFactory: AdsRepository,
    val endingAdBannerMapper: EndingAdBannerMapper,
    commentsFlowUseCase: GetCommentsFlowUseCaseImpl,
    subscribeStoryFlowUseCaseFactory: SubscribeStoryFlowUseCaseFactory,
    finishedChatRecommendStoriesUseCase: FinishedChatRecommendStoriesUseCaseImpl,
    recommendationSectionsUseCase: RecommendationSectionsUseCaseImpl,
    userFlowUseCase: UserFlowUseCaseImpl,
    configUseCase: PreferenceStore,
    storyCoverMapper: HomeCoverMapper,
    notificationManagerCompat: NotificationManagerCompat
) : CommonFinishChapterViewModel(
    commentsFlowUseCase,
    subscribeStoryFlowUseCaseFactory,
    finishedChatRecommendStoriesUseCase,
    recommendationSectionsUseCase,
    directAdUseCase,
    analyticsTracker,
    userFlowUseCase,
    configUseCase,
    storyCoverMapper,
    directAdMapper,
    notificationManagerCompat
) {
    /**
     * Fixes this screen to the interactive play type. The navigation action ids below are given to
     * the base class so that its shared flows start from the chat-ending destination.
     */
    override val playType: PlayType
        get() = PlayType.Interactive

    override val commentsSource: Int
        get() = R.id.action_navChatEnding_to_navComments

    override val loginSource: Int
        get() = R.id.action_navChatEnding_to_navLogin

    override val storeSource: Int
        get() = R.id.action_navChatEnding_to_navStore

    override val notificationSource: Int
        get() = R.id.action_navChatEnding_to_navSettingNotification

    override val detailsSource: Int
        get() = R.id.action_navChatEnding_to_navDetails

    override val webNovelSource: Int
        get() = R.id.action_navChatEnding_to_mainNavWebNovelDetails

    /**
     * Starts as Hidden, becomes Idle when loading the chapter info fails, and becomes Content on
     * each successful emission.
     */
    internal val _uiState = MutableStateFlow<EndingUiState>(EndingUiState.Hidden)
    val uiState: StateFlow<EndingUiState> = _uiState

    /**
     * Posted only by showAdAndPurchase, when the membership ad-pass suggestion is chosen over
     * showing the chat ad.
     */
    private val _suggestAdPass = MutableLiveData<Event<SuggestAdPassForChat>>()
    val suggestAdPass: LiveData<Event<SuggestAdPassForChat>> = _suggestAdPass

    /**
     * Internal, so code elsewhere in the module can post to it. No method in this class does.
     */
    internal val _freePassPurchase = MutableLiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData>>()
    val freePassPurchase: LiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData>> = _freePassPurchase

    internal val _playerReport = MutableLiveData<Event<PlayerReportDialog.ReportParams>>()
    val playerReport: LiveData<Event<PlayerReportDialog.ReportParams>> = _playerReport

    internal val _message = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = _message

    /**
     * storyId, chapterId and endingId form the query. The raw chapterId, endingId and
     * endingRawName are also used as given for the EndChapter analytics action, not the values
     * returned by the use case.
     */
    fun loadFinishedChapterInfo(storyId: Int, chapterId: Int, endingId: Int, endingRawName: String) {
        viewModelScope.launch {
            // collectLatest cancels the handling of an earlier emission if a new one arrives, so
            // only the latest chapter info finishes updating the state.
            finishedChapterInfoUseCase(
                AdQuery.Param(
                    storyId,
                    chapterId,
                    endingId,
                    AdPopcornType.BannerFinishChapter.placementId
                )
            )
                .catch { e ->
                    _uiState.value = EndingUiState.Idle
                    // A failed load leaves the screen Idle instead of Hidden, and the error is
                    // only recorded, not shown to the user.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                .collectLatest {
                    // The chosen user ending decides which reached ending is marked true and
                    // placed first. Every other reached ending keeps its list order.
                    val userEndingStat = endingStatMapper.findEarliestUserEnding(it.endingStatEntities)
                    val endings = ArrayList<Stat.Ending>()
                    val locks = ArrayList<Stat.Lock>()
                    // The user's own ending goes first; endings the user has not reached are locked
                    it.endingStatEntities.forEach { entity ->
                        if (entity.isUserEnding) {
                            // Example: reached endings 3 then 7, where 7 is the chosen one. Ending
                            // 3 is appended, then 7 is inserted at index 0, which gives [7(true),
                            // 3(false)].
                            if (entity.endingId == userEndingStat.endingId) {
                                endings.add(
                                    0,
                                    Stat.Ending(
                                        entity.endingId,
                                        entity.endingName,
                                        entity.percentage,
                                        true
                                    )
                                )
                            } else {
                                // Reached endings that are not the chosen one are marked false and
                                // keep the order they had in endingStatEntities.
                                endings.add(
                                    Stat.Ending(
                                        entity.endingId,
                                        entity.endingName,
                                        entity.percentage,
                                        false
                                    )
                                )
                            }
                        } else {
                            // Endings the user has not reached carry only id, name and percentage,
                            // with no reached flag.
                            locks.add(
                                Stat.Lock(
                                    entity.endingId,
                                    entity.endingName,
                                    entity.percentage
                                )
                            )
                        }
                    }

                    // This requires at least one entity with isUserEnding, since first() throws on
                    // an empty list. notYetEndingCount is the number of locked endings: 2 reached and 3
                    // locked give notYetEndingCount 3 and totalCount 5.
                    val endingStat = ChatStat(
                        endingStat = endings.first(),
                        notYetEndingCount = locks.size,
                        totalCount = endings.size + locks.size
                    )
                    // Challenge stories count as UGC and all others as ON_STAGE. This value goes
                    // to the cards, the UI state, the chapter state and both analytics actions.
                    val storyGenerateType = if (it.isChallengeStory) {
                        GAConstant.StoryGenerateType.UGC.value
                    } else {
                        GAConstant.StoryGenerateType.ON_STAGE.value
                    }

                    val endingTitle = it.chapterTitle

                    // Stays null when the chapter has no final-ending entity. The cards also get
                    // story and user ids so they can act on their own.
                    val finalEndingCards =
                        it.finalEndingEntity?.let { entity ->
                            finalEndingCardMapper.toFinalEndingCards(
                                entity,
                                it.storyId,
                                it.userId,
                                storyGenerateType
                            )
                        }
                    // The banner is mapped for PlayType.Interactive and stays null when no ad
                    // entity came back.
                    val banner = it.adEntity?.let { entity ->
                        endingAdBannerMapper.toEndingAdBanner(entity, PlayType.Interactive)
                    }
                    val nextAction = it.nextActionEntity
                    // Each emission builds a new Content, which replaces any comments, direct ad
                    // or recommendations that the show methods had added, until the loads below
                    // fill them in again.
                    _uiState.value =
                        EndingUiState.Content(
                            endingTitle,
                            finalEndingCards,
                            endingStat,
                            null,
                            banner,
                            null,
                            null,
                            nextAction,
                            storyGenerateType,
                            it.chapterId,
                            it.chapterIndex,
                            it.storyId,
                            it.storyName
                        )
                    // Stores the chapter data that purchaseChapter, showAdAndPurchase and
                    // refreshComments later read. The reward-ad parameters are built once here,
                    // with the rewarded chat-episode ad type and the episode-end, interactive and
                    // reward labels joined together.
                    mutableChapterState.value = CommonFinishChapterViewModel.FinishChapterState(
                        it.storyId,
                        it.storyName,
                        it.chapterId,
                        it.chapterIndex,
                        it.chapterTitle,
                        storyGenerateType,
                        gaParamFactory.createRewardParam(
                            it.gaParam,
                            AdmobType.REWARDED_PLAY_EPISODE_CHAT,
                            listOf(
                                CategoryBase.EpisodeEnd.instance, CategoryBase.Interactive.instance, LabelKind.Reward.instance
                            ).joinLabels()
                        )
                    )

                    // Sent on every successful emission, so a repeated emission sends EndChapter
                    // again.
                    mutableStoryClick.value =
                        Event(
                            CommentAction.EndChapter(
                                chapterId,
                                endingId.toString(),
                                endingRawName,
                                storyGenerateType,
                                false
                            )
                        )
                    // EndEpisodeFirst is sent only after the first chapter (chapterIndex 1), and
                    // only when configUseCase.isSelected returns true for the story.
                    if (it.chapterIndex == 1 && configUseCase.isSelected(it.storyId)) {
                        mutableStoryClick.value = Event(
                            CommentAction.EndEpisodeFirst(
                                chapterId,
                                storyGenerateType
                            )
                        )
                    }
                    // These loads start only after Content has been set, so the results later
                    // passed to showDirectAd, showComments and showRecommendStories have a Content
                    // to update.
                    loadDirectAd()
                    loadComments(it.storyId, it.chapterId, it.chapterIndex)
                    loadRecommendStories(it.storyId, it.chapterId)
                }
        }
    }

    /**
     * Starts or buys the chapter. willUseCoin decides whether the coin-spend refresh and the
     * PayTicket analytics happen before the move to chat.
     */
    override fun purchaseChapter(storyId: Int, chapterId: Int, willUseCoin: Boolean) {
        viewModelScope.launch {
            // The loading event is set to true on start and back to false on completion.
            // onCompletion also runs after an error, so the loading indicator is cleared either
            // way.
            startEpisodeUseCase(StoryChapterCoinParams.Param(storyId, chapterId, willUseCoin))
                .onStart { loadingEvents.value = Event(true) }
                .onCompletion { loadingEvents.value = Event(false) }
                .catch { e ->
                    if (e is WelneZoException.NetworkException) {
                        // Network and not-enough-coin failures only show a message. Neither is
                        // recorded, and neither sets an error state.
                        messageEvents.value = Event(ResourceText(R.string.chat_popup_label_chatgtp_error))
                    } else if (e is WelneZoException.NotEnoughCoin) {
                        messageEvents.value = Event(ResourceText(R.string.common_toast_title_not_enough_coin))
                    } else {
                        // Any other failure is recorded and sent to the recommend state as a
                        // NormalError, which the screen shows as a general error.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        mutableRecommendState.value = Event(ErrorState.NormalError())
                    }
                }
                .collectLatest { chatId ->

                    if (willUseCoin) {
                        // The refresh and PayTicket happen only when coins were spent. PayTicket
                        // sends the emitted chatId as its number.
                        mutableRefreshEvent.value = Event(Unit)
                        mutableStoryClick.value = Event(
                            CommentAction.PayTicket(
                                number = chatId,
                                chapterId = chapterId,
                                isRestart = false
                            )
                        )
                    }

                    // Reached on every successful emission, whether or not coins were used. It
                    // always opens the chat as a first start, without starting the story over.
                    mutableNavigation.value = Event(
                        NavigationEvent.ToChat(
                            from = R.id.action_navChatEnding_to_navChat,
                            novelId = storyId,
                            episodeId = chapterId,
                            startStory = false,
                            startTypeEventArg = StartTypeEventArg.FIRST_START
                        )
                    )
                }
        }
    }

    /**
     * Like the other show methods, this applies the result only while the state is Content. A
     * result that arrives while the state is Hidden or Idle is dropped.
     */
    override fun showComments(comments: ChatComments) {
        val currentState = uiState.value
        if (currentState is EndingUiState.Content) {
            _uiState.update { currentState.copy(comments = comments) }
        }
    }

    /**
     * A null ad is stored as is, which clears any ad that was shown before.
     */
    override fun showDirectAd(ad: DirectAd?) {
        val currentState = uiState.value
        if (currentState is EndingUiState.Content) {
            _uiState.update { currentState.copy(directAd = ad) }
        }
    }

    /**
     * Only a SetPushNextChapter next action carries a subscription flag. Every other next action,
     * and a null one, is kept unchanged.
     */
    override fun onSubscriptionChanged(isSubscribed: Boolean) {
        val currentState = uiState.value
        if (currentState is EndingUiState.Content) {
            _uiState.update {
                val nextAction = when (val next = currentState.nextAction) {
                    is FinishChapterNextActionEntity.SetPushNextChapter -> {
                        next.copy(isSubscribed = isSubscribed)
                    }

                    else -> next
                }
                currentState.copy(nextAction = nextAction)
            }
        }
    }

    /**
     * Recommendations replace the whole previous list in Content. They are not merged with it.
     */
    override fun showRecommendStories(recommendStories: ArrayList<FinishChapterRecommendSection>) {
        val currentState = uiState.value
        if (currentState is EndingUiState.Content) {
            _uiState.update { currentState.copy(recommendStories = recommendStories) }
        }
    }

    /**
     * Decides between suggesting the ad pass and showing the chat ad. Example: remote config
     * accepts adCount, it is the first run, no chat ad has been shown yet and ad reward is
     * available, so the suggestion is posted. If any of these is false, postChatAd runs instead.
     */
    override fun showAdAndPurchase(
        storyId: Int,
        chapterId: Int,
        isContainFreePass: Boolean,
        isAdRewardAvailable: Boolean,
        isAdRewardAuthKeyAvailable: Boolean
    ) {
        // The ad count is read before clearAdState below, so the decision and the suggestion data
        // both use the count from before it is cleared. The remote config service has to be a
        // RemoteConfigSource, or else the cast throws.
        val adCount = configUseCase.getAdCount()
        val needToPaymentSuggestion =
            (analyticsTracker.remoteConfigService as RemoteConfigSource).isMembershipAdSuggested(adCount) &&
                    configUseCase.isFirstRun() && !chatAdShown && isAdRewardAvailable

        if (needToPaymentSuggestion) {
            // If the chapter state has not been set yet as a FinishChapterState, the suggestion
            // goes out with an empty story name.
            val storyName = (chapterState.value as? CommonFinishChapterViewModel.FinishChapterState)?.storyName ?: ""
            val data = SuggestAdPassForChat(isContainFreePass, storyName, storyId, chapterId, adCount, isAdRewardAuthKeyAvailable)
            _suggestAdPass.value = Event(data)
        } else {
            postChatAd(storyId, chapterId, isAdRewardAuthKeyAvailable)
        }

        // Runs after either branch, so the ad state is cleared whether the suggestion or the chat
        // ad was chosen.
        configUseCase.clearAdState()
    }

    /** Loads the comments of the shown chapter again; does nothing before the chapter is loaded. */
    fun refreshComments() {
        // The chapter state is set in loadFinishedChapterInfo, so this reloads comments for the
        // chapter that was loaded there, using its story id, chapter id and index.
        chapterState.value?.let { loadComments(it.storyId, it.chapterId, it.chapterIndex) }
    }
}
