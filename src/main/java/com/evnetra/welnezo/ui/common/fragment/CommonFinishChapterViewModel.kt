/*
 * Base view model for the screen shown after a chapter ends: it loads comments, a direct ad and
 * recommended stories, and turns user actions into navigation, purchase and message events.
 * Subclasses provide the source ids, the play type and the show/purchase callbacks, and this class
 * calls those callbacks when a use case flow emits. Most actions read the shared chapter state and
 * do nothing while it is still null, so a subclass must fill mutableChapterState before those
 * actions work. Results reach the UI through LiveData wrapped in Event, while chapterState is
 * exposed as a StateFlow.
 */
package com.evnetra.welnezo.ui.common.fragment

import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.LabelValue
import solrizo.CommentAction
import solrizo.RewardAdEventParam
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.utils.combinePair
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.ChatAdInfo
import com.evnetra.welnezo.model.ChatComments
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.usecase.entities.OrderBy
import com.evnetra.welnezo.usecase.entities.OrderByField
import com.evnetra.welnezo.usecase.entities.home.DirectAdTypeEntity
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FinishedChatRecommendStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetCommentsFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.RecommendationSectionsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SubscribeStoryFlowUseCaseFactory
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import app.welnezo.ending.ErrorState
import app.welnezo.ending.FinishChapterRecommendSection
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import analytics.ScreenTracker
import text.LiteralText
import text.ResourceText
import timber.log.Timber
import analytics.AnalyticsTracker
import app.request2.DirectAdParams
import app.request2.PreferenceStore
import app.request2.RecommendationParams
import app.request2.StoryChapterListParams
import app.request2.StoryDetailQuery
import app.request2.StoryRequestParams
import com.evnetra.welnezo.usecase.UserFlowUseCase

/**
 * Every use case is collected inside viewModelScope, so each collection is cancelled when the view
 * model is cleared.
 */
abstract class CommonFinishChapterViewModel(
    private val commentsUseCase: GetCommentsFlowUseCaseImpl,
    private val subscriptionUseCase: SubscribeStoryFlowUseCaseFactory,
    private val recommendStoriesUseCase: FinishedChatRecommendStoriesUseCaseImpl,
    private val recommendSectionUseCase: RecommendationSectionsUseCaseImpl,
    private val directAdUseCase: DirectAdUseCaseImpl,
    private val userInfoProvider: AnalyticsTracker,
    private val adultCertificationUseCase: UserFlowUseCaseImpl,
    internal val configUseCase: PreferenceStore,
    private val storyCoverMapper: HomeCoverMapper,
    private val directAdMapper: DirectAdMapper,
    private val notificationManagerCompat: NotificationManagerCompat
) : BaseViewModel() {
    /**
     * Snapshot of the chapter that just finished. Navigation, story-click and chat-ad payloads
     * read their story, chapter and analytics values from it.
     */
    data class FinishChapterState(
        val storyId: Int,
        val storyName: String,
        val chapterId: Int,
        val chapterIndex: Int,
        val chapterTitle: String,
        val storyTypeText: String,
        val gaParam: RewardAdEventParam
    )

    /**
     * Starts as null and is only written by subclasses or other code that can reach an internal
     * member. navigateToDetails, navigateToComments and postChatAd return without emitting
     * anything while it is null.
     */
    internal val mutableChapterState = MutableStateFlow<FinishChapterState?>(null)
    val chapterState: StateFlow<FinishChapterState?> = mutableChapterState

    internal val mutableComments = MutableLiveData<Event<CommonCommentEntity.CommentEntity>>()
    val comments: LiveData<Event<CommonCommentEntity.CommentEntity>> = mutableComments

    private val mutableToast = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = mutableToast

    internal val mutableNavigation = MutableLiveData<Event<NavigationEvent>>()
    val navigation: LiveData<Event<NavigationEvent>> = mutableNavigation

    internal val mutableLoginEvent = MutableLiveData<Event<Unit>>()
    val loginEvent: LiveData<Event<Unit>> = mutableLoginEvent

    private val mutableChatAd =
        MutableLiveData<Event<ChatAdInfo>>()
    val chatAd: LiveData<Event<ChatAdInfo>> = mutableChatAd

    internal val mutableStoryClick = MutableLiveData<Event<CommentAction>>()
    val storyClick: LiveData<Event<CommentAction>> = mutableStoryClick
    /**
     * Only read here: postChatAd emits a chat ad only while this flag is false.
     */
    var chatAdShown = false
    private val mutableRequestEvent = MutableLiveData<Event<Unit>>()
    val requestEvent: LiveData<Event<Unit>> = mutableRequestEvent

    private val mutablePushCategory = MutableLiveData<Event<User.Push.Category>>()
    val pushCategory: LiveData<Event<User.Push.Category>> = mutablePushCategory

    private val mutableNotificationStoryId = MutableLiveData<Event<Int>>()
    val notificationStoryId: LiveData<Event<Int>> = mutableNotificationStoryId

    protected val mutableRefreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = mutableRefreshEvent

    /**
     * Failures from the ad load and the story subscription, and unsupported play types in
     * navigateToDetails, are reported here. This class exposes no public LiveData for it.
     */
    protected val mutableRecommendState = MutableLiveData<Event<ErrorState>>()

    /**
     * These ids are passed as the from/source argument of the matching navigation event. For
     * example, storeSource goes to ToStore and loginSource goes to ToLogin.
     */
    abstract val storeSource: Int
    protected abstract val webNovelSource: Int
    protected abstract val commentsSource: Int
    protected abstract val notificationSource: Int
    protected abstract val loginSource: Int
    /**
     * Selects the second ad-location label in loadDirectAd: Interactive gives the Interactive
     * label and any other value gives WebNovel.
     */
    protected abstract val playType: PlayType
    protected abstract val detailsSource: Int
    abstract fun purchaseChapter(storyId: Int, chapterId: Int, willUseCoin: Boolean)
    protected abstract fun showComments(chatComments: ChatComments)
    protected abstract fun showDirectAd(directAd: DirectAd?)
    protected abstract fun showRecommendStories(stories: ArrayList<FinishChapterRecommendSection>)
    protected abstract fun showAdAndPurchase(
        storyId: Int,
        chapterId: Int,
        isAnonymous: Boolean,
        isKorean: Boolean,
        showingCoinDialog: Boolean
    )

    protected abstract fun onSubscriptionChanged(subscribed: Boolean)

    /**
     * Sets both LiveData values with value, so this must be called on the main thread. It shows
     * the login-for-purchase message and then requests the login screen.
     */
    fun requireLogin() {
        messageEvents.value = (Event(ResourceText(R.string.common_toast_title_login_for_purchase)))
        mutableNavigation.value = (Event(NavigationEvent.ToLogin(loginSource, false)))
    }

    /**
     * Returns the Job so the caller can cancel a running load before starting another. Comments
     * are ordered by user likes. With collectLatest, a new emission cancels a showComments call
     * that has not finished yet.
     */
    protected fun loadComments(storyId: Int, chapterId: Int, chapterIndex: Int): Job =
        viewModelScope.launch {
            commentsUseCase(
                StoryChapterListParams.Param(
                    storyId,
                    chapterId,
                    chapterIndex,
                    OrderBy(OrderByField.USERLIKES)
                )
            )
                .catch { FirebaseCrashlytics.getInstance().recordException(it) }
                .collectLatest {
                    // Repackages the page as ChatComments, pairing the listed comments with the
                    // total count from the same emission.
                    showComments(
                        ChatComments(
                            comments = it.list ,
                            totalCommentsNum = it.totalCount
                        )
                    )
                }
        }

    /**
     * Runs on Dispatchers.IO, so the error handler uses postValue, and showDirectAd is invoked off
     * the main thread.
     */
    fun loadDirectAd() = viewModelScope.launch(Dispatchers.IO) {
        directAdUseCase(
            DirectAdParams.Param(
                DirectAdTypeEntity.ChapterEnding,
                AdPopcornType.BannerFinishChapter.placementId
            )
        )
            .catch {
                mutableRecommendState.postValue(Event(ErrorState.NormalError(null)))
                Timber.e(it.toString())
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            .collectLatest { ad ->
                ad?.let {
                    showDirectAd(
                        directAdMapper.toDirectAd(
                            entity = it,
                            deprecatedQuataTra = ScreenTracker.currentScreen,
                            adLocs = mutableListOf<LabelValue>().apply {
                                add(CategoryBase.EpisodeEnd.instance)
                                add(
                                    when (playType) {
                                        PlayType.Interactive -> CategoryBase.Interactive.instance
                                        else -> CategoryBase.WebNovel.instance
                                    }
                                )
                                add(LabelKind.DirectAd.instance)
                            }
                        )
                    )
                }
            }
    }

    /**
     * Each combined emission rebuilds the whole section list from scratch and passes it to
     * showRecommendStories.
     */
    fun loadRecommendStories(storyId: Int, chapterId: Int) = viewModelScope.launch {
        // Emits the recommended stories together with the recommendation sections
        combinePair(
            recommendStoriesUseCase.execute(StoryDetailQuery.Param(storyId)),
            recommendSectionUseCase.createRecommendationFlow(
                RecommendationParams.Param(
                    storyId = storyId,
                    chapterId = chapterId
                )
            )
        )
            .catch { FirebaseCrashlytics.getInstance().recordException(it) }
            .collectLatest { (recommendStories, recommendSections) ->
                val recommendList = arrayListOf<FinishChapterRecommendSection>()
                // Every recommendation section becomes one entry in emission order, even a section
                // with an empty story list. Titles and subtitles are wrapped as literal text.
                for (entity in recommendSections) {
                    if (recommendSections.isNotEmpty()) {
                        recommendList.add(
                            FinishChapterRecommendSection(
                                LiteralText(entity.title),
                                entity.subtitle?.let(::LiteralText),
                                entity.stories.map {
                                    storyCoverMapper.toVerticalCover(
                                        it,
                                        ScreenCoverConfig.CHAT_FINISH_CHAPTER_RECOMMEND_SECTION
                                    )
                                },
                                DetailSectionEventArg.FINISH_CHAT_MANUAL_RECOMMEND.value
                            )
                        )
                    }
                }

                // The generic "other story" section is appended after all manual sections, and
                // only when recommended stories exist. For example, 2 sections and 5 stories give
                // 3 entries with the generic one last, and 2 sections with no stories give 2
                // entries.
                if (recommendStories.isNotEmpty()) {
                    recommendList.add(
                        FinishChapterRecommendSection(
                            ResourceText(R.string.common_screen_label_recommend_other_story),
                            null,
                            recommendStories.map {
                                storyCoverMapper.toVerticalCover(
                                    it,
                                    ScreenCoverConfig.CHAT_FINISH_CHAPTER_RECOMMEND_SECTION
                                )
                            },
                            DetailSectionEventArg.FINISH_CHAT_RECOMMEND.value
                        )
                    )
                }

                showRecommendStories(recommendList)
            }
    }

    /**
     * The zero-based list index is sent as a one-based position, so index 0 is reported as 1. The
     * source story id is null while chapterState is unset.
     */
    fun postStoryClick(index: Int, story: VerticalStoryCover, section: String) {
        mutableStoryClick.value = Event(
            CommentAction.ViewStoryThumbnail(
                story.title,
                story.storyId,
                chapterState.value?.storyId,
                index + 1,
                story.playType,
                section
            )
        )
    }

    /**
     * The admob-block flag is read before the branch, so it is evaluated on both paths.
     */
    fun postChatAd(
        storyId: Int,
        episodeId: Int,
        showingCoinDialog: Boolean
    ) {
        val enableAdmobBlock = userInfoProvider.enableAdmobBlockWithoutInitialization()
        // When isAdRemoved returns true, a loading event is emitted and a chat ad is requested
        // using the chapter name, index and analytics param from chapterState. When it returns
        // false, purchaseChapter is called directly with the same coin choice.
        if (configUseCase.isAdRemoved()) {
            loadingEvents.value = Event(true)
            if (!chatAdShown) {
                chapterState.value?.let {
                    mutableChatAd.value = Event(
                        ChatAdInfo(
                            storyId = storyId,
                            storyName = it.storyName,
                            episodeId = episodeId,
                            episodeIndex = it.chapterIndex,
                            enableAdmobBlockWithoutInitialization = enableAdmobBlock,
                            willUseCoin = showingCoinDialog,
                            rewardAdEventParam = it.gaParam
                        )
                    )
                }
            }
        } else {
            purchaseChapter(storyId, episodeId, showingCoinDialog)
        }
    }

    fun postToast(message: String) {
        mutableToast.value = Event(message)
    }

    /**
     * Only Interactive and WebNovel lead to a details screen, each with its own source id. Any
     * other play type emits a NormalError instead. Both navigation targets record the current
     * story as the originating story.
     */
    fun navigateToDetails(storyId: Int, playType: PlayType, section: String) {
        chapterState.value?.let { state ->
            when (playType) {
                PlayType.Interactive -> {
                    mutableNavigation.value = Event(
                        NavigationEvent.ToDetails(
                            from = detailsSource,
                            storyId = storyId,
                            sectionGaParam = section,
                            fromStoryIdGaParam = state.storyId
                        )
                    )
                }

                PlayType.WebNovel -> {
                    mutableNavigation.value = Event(
                        NavigationEvent.ToWebNovelDetails(
                            from = webNovelSource,
                            storyId = storyId,
                            sectionGaParam = section,
                            fromStoryIdGaParam = state.storyId
                        )
                    )
                }

                else -> {
                    mutableRecommendState.value = (Event(ErrorState.NormalError(null)))
                }
            }
        }
    }

    /**
     * Opens comments for the current chapter using the story, name, chapter id and index from
     * chapterState, always with fromChatTop set to false. Nothing happens while the state is null.
     */
    fun navigateToComments(type: CommentType?) {
        chapterState.value?.let { viewState ->
            viewState.run {
                mutableNavigation.value = Event(
                    NavigationEvent.ToComments(
                        from = commentsSource,
                        storyId = storyId,
                        storyName = storyName,
                        episodeId = chapterId,
                        episodeIndex = chapterIndex,
                        type = type,
                        fromChatTop = false
                    )
                )
            }
        }
    }

    /**
     * The notification permission is checked before subscribing. If notifications are off, the
     * user is either sent to the notification settings or the story id is emitted, depending on
     * isCommentAllowed.
     */
    fun requestNotificationStory(storyId: Int) {
        viewModelScope.launch  {
                    if (notificationManagerCompat.areNotificationsEnabled()) {
                        viewModelScope.launch {
                            // Each emitted Boolean is passed to onSubscriptionChanged. Only a true
                            // value also emits the STORY push category, so an unsubscribe produces
                            // no push-category event.
                            subscriptionUseCase.execute(StoryRequestParams.Param(storyId))
                                .catch {
                                    // Subscription failures are both shown as a NormalError and
                                    // recorded in Crashlytics.
                                    mutableRecommendState.value = Event(ErrorState.NormalError(null))
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                }
                                .collectLatest {
                                    onSubscriptionChanged(it)
                                    if (it) {
                                        mutablePushCategory.value =
                                            Event(User.Push.Category.STORY)
                                    }
                                }
                        }
                    } else {
                        // Notifications are off: open the notification settings or report the story id
                        if (configUseCase.isCommentAllowed()) {
                            mutableNavigation.value =
                                Event(NavigationEvent.ToNotificationSetting(notificationSource))
                        } else {
                            mutableNotificationStoryId.value = Event(storyId)
                        }
                    }
                }
    }

    /**
     * The checks run in a fixed order: adult certification first, then anonymous login, then the
     * coin balance. Only a user who passes all three reaches purchaseChapter.
     */
    fun executePurchase(
        storyId: Int,
        willUseCoin: Boolean,
        isAdult: Boolean,
        chapterId: Int,
        price: Int
    ) {
        viewModelScope.launch {
            // The user flow is requested with cache use enabled. With collectLatest, every user
            // emission runs the checks again and can emit a new navigation or purchase.
            adultCertificationUseCase(UserFlowUseCase.UsingCacheParams(true)).collectLatest { user ->
                if (isAdult && !user.isCertifiedAdult) {
                    messageEvents.postValue(Event(ResourceText(R.string.payment_toast_all_chapter_19_chapter_included)))
                    mutableNavigation.postValue(Event(NavigationEvent.ToAdultCertification(R.id.navAdultCertification)))
                } else {
                    when {
                        user.isAnonymous -> {
                            messageEvents.value =
                                Event(ResourceText(R.string.common_toast_title_login_for_using_coin))
                            mutableNavigation.value =
                                Event(NavigationEvent.ToLogin(loginSource, false))
                        }

                        // Only a balance strictly below the price sends the user to the store. For
                        // example, price 3 with 2 coins goes to the store, while 3 coins with
                        // price 3 proceeds to purchase.
                        user.currentCoin < price -> {
                            mutableNavigation.value = Event(NavigationEvent.ToStore(storeSource))
                        }

                        else -> {
                            purchaseChapter(storyId, chapterId, willUseCoin)
                        }
                    }
                }
            }
        }
    }

    /**
     * When isPremium returns true, a login event is emitted and the tokens are cleared, and the
     * user flow is not queried at all.
     */
    fun onPlayNextEpisode(nextEpisode: FinishChapterNextActionEntity.PlayNextChapter) {
        when {
            configUseCase.isPremium() -> {
                mutableLoginEvent.value = Event(Unit)
                configUseCase.clearTokens()
            }
            else -> {
                val isAdult = nextEpisode.isAdult
                val storyId = nextEpisode.storyId
                viewModelScope.launch {
                    adultCertificationUseCase(UserFlowUseCase.UsingCacheParams(true)).collectLatest { user ->
                        when {
                            // An adult chapter for a user who is not a certified adult gets the
                            // same message and certification navigation as executePurchase. No ad
                            // or purchase follows.
                            isAdult && !user.isCertifiedAdult -> {
                                messageEvents.postValue(Event(ResourceText(R.string.payment_toast_all_chapter_19_chapter_included)))
                                mutableNavigation.postValue(Event(NavigationEvent.ToAdultCertification(R.id.navAdultCertification)))
                            }
                            else -> {
                                val isAnonymous =  user.isAnonymous
                                val isKorean = user.isCountryKorean
                                when {
                                    // When the next-chapter entity asks for an ad,
                                    // showAdAndPurchase receives the user's anonymous and Korean
                                    // flags, and willUseCoin is passed as its showingCoinDialog
                                    // argument. Otherwise the chapter is bought directly with the
                                    // same coin choice.
                                    nextEpisode.showAd -> {
                                        showAdAndPurchase(
                                            storyId,
                                            nextEpisode.chapterId,
                                            isAnonymous,
                                            isKorean,
                                            nextEpisode.willUseCoin,
                                        )
                                    }

                                    else -> {
                                        purchaseChapter(
                                            nextEpisode.storyId,
                                            nextEpisode.chapterId,
                                            nextEpisode.willUseCoin
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
