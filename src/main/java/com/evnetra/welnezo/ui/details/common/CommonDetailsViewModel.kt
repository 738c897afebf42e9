/*
 * Holds the shared state and actions for a story details screen whose chapters are of type T, and
 * leaves loading, liking, opening and buying chapters to subclasses through abstract hooks. Most
 * actions either write one Event2 value into a LiveData the screen observes, or launch a flow in
 * detailsScope and turn its results into such events. Starting an episode takes one of two paths:
 * an ad request sent through purchaseEvent, or a direct path. On the direct path, a restart goes
 * through purchase, then checkPurchase, then a fresh user fetch, and ends in a login or store
 * redirect or in purchaseChapter. Flow errors are recorded to Crashlytics and emit no event.
 */
package com.evnetra.welnezo.ui.details.common

import androidx.lifecycle.MutableLiveData

import com.evnetra.welnezo.model.details.DetailsEventParam
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPassState
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.DirectAdType
import com.evnetra.welnezo.model.EpisodeStartType
import com.evnetra.welnezo.model.IChapter
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.details.CreditDialog
import com.evnetra.welnezo.usecase.impl.FlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LikeStoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.PurchaseAllWebNovelChapterUseCaseImpl

import app.request2.ActionResult
import app.request2.AdultChapterQuery
import app.request2.DirectAdParams
import app.request2.IdParams
import app.request2.StoryEnableParams
import com.evnetra.welnezo.usecase.UnlikeStoryUseCase
import com.evnetra.welnezo.usecase.entities.home.DirectAdTypeEntity
import app.request2.PreferenceStore
import com.evnetra.welnezo.usecase.UserFlowUseCase

import solrizo.RewardAdEventParam
import solrizo.RewardType

import app.welnezo.ending.EpisodeStartRequest
import app.welnezo.ending.ErrorState

import app.mapper2.DirectAdMapper

import ads.AdsRepository

import network.NetworkMonitor

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

import event.Event2

import text.ResourceText
import text.TextResource

import timber.log.Timber

import analytics.AnalyticsTracker

import ui.base.DisposableViewModel

/**
 * Subclasses supply storyId, episodeId, playType and the two navigation targets. The concrete
 * methods below call back into the abstract hooks, such as refreshStory, setLiked, openEpisode,
 * showDirectAd, checkPurchase and purchaseChapter.
 */
abstract class CommonDetailsViewModel<T : IChapter> constructor(
    internal val userUseCase: UserFlowUseCaseImpl,
    val episodeUseCase: LikeStoryFlowUseCaseImpl,
    val contentUseCase: StoryFlowUseCaseImpl,
    val storeUseCase: FlowUseCaseImpl,
    private val chapterUseCase: DirectAdUseCaseImpl,
    val webNovelUseCase: PurchaseAllWebNovelChapterUseCaseImpl,
    private val adPassUseCase: AnalyticsTracker,
    val configUseCase: PreferenceStore,
    internal val eventTracker: DirectAdMapper,
    private val adEventLogger: AdsRepository,
    private val notificationManagerCompat: NetworkMonitor
) : DisposableViewModel() {
    /**
     * Read by reportRewardedAdDead, which logs and records an exception only while this is true.
     */
    var isRewardedAdDead: Boolean = false

    /**
     * Used as the story id for purchaseAllChapters and as the source story in navigateToDetails.
     */
    abstract val storyId: Int

    /**
     * Passed to the adult certification destination in handleAdultCertification, rather than that
     * method's chapterId argument.
     */
    abstract val episodeId: Int

    // View model scope whose uncaught failures go to the exception handler.
    internal val detailsScope = viewModelScope + CoroutineExceptionHandler { _, throwable ->
        loadingEvents.setValue(Event2(false))
        // Failures land here only when they escape a flow's own catch, for example an exception
        // thrown while building request params. The loading event is set to false first, so a
        // loading state started by startEpisode is cleared.
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * navigateToDetails takes its own playType parameter, which shadows this property inside that
     * method.
     */
    abstract val playType: PlayType

    /**
     * Each pair below names one LiveData object twice: the mutable name is written by this class
     * or its subclasses, and the public name is observed by the screen.
     */
    internal val mutableEpisodeEvent: MutableLiveData<Event2<ErrorState>> =
        MutableLiveData()
    val episodeEvent: MutableLiveData<Event2<ErrorState>> =
        mutableEpisodeEvent

    internal val mutableLikeEvent = MutableLiveData<Event2<Pair<Int, Boolean>>>()
    val likeEvent: MutableLiveData<Event2<Pair<Int, Boolean>>> = mutableLikeEvent

    internal val mutableClickEvent = MutableLiveData<Event2<Unit>>()
    val clickEvent: MutableLiveData<Event2<Unit>> = mutableClickEvent

    internal val mutableNavigationEvent = MutableLiveData<Event2<NavigationEvent>>()
    val navigationEvent: MutableLiveData<Event2<NavigationEvent>> = mutableNavigationEvent

    internal val mutableStoreEvent = MutableLiveData<Event2<ActionResult>>()
    val storeEvent: MutableLiveData<Event2<ActionResult>> = mutableStoreEvent

    internal val mutableRefreshEvent = MutableLiveData<Event2<Unit>>()
    val refreshEvent: MutableLiveData<Event2<Unit>> = mutableRefreshEvent

    /**
     * Fired by goToPushSetting when notifications are off and configUseCase.isCommentAllowed() is
     * false.
     */
    private val mutableRequestEvent = MutableLiveData<Event2<Unit>>()
    val requestEvent: MutableLiveData<Event2<Unit>> = mutableRequestEvent

    /**
     * Carries User.Push.Category.STORY once notifications are already enabled.
     */
    private val mutablePushCategoryEvent = MutableLiveData<Event2<User.Push.Category>>()
    val pushCategoryEvent: MutableLiveData<Event2<User.Push.Category>> = mutablePushCategoryEvent

    internal val mutableCreditDialogEvent =
        MutableLiveData<Event2<CreditDialog.Data>>()
    val creditDialogEvent: MutableLiveData<Event2<CreditDialog.Data>> = mutableCreditDialogEvent

    // message
    internal val mutableMessageEvent = MutableLiveData<Event2<String>>()
    val messageEvent: MutableLiveData<Event2<String>> = mutableMessageEvent
    internal val mutableDismissEvent = MutableLiveData<Event2<Unit>>()
    val dismissEvent: MutableLiveData<Event2<Unit>> = mutableDismissEvent

    internal val mutableReadingStateEvent = MutableLiveData<Event2<TextResource>>()
    val readingStateEvent: MutableLiveData<Event2<TextResource>> = mutableReadingStateEvent

    internal val mutableBottomSheetEvent = MutableLiveData<Event2<DetailBottomSheet>>()
    val bottomSheetEvent: MutableLiveData<Event2<DetailBottomSheet>> = mutableBottomSheetEvent

    /**
     * Fired by goToPushSetting when notifications are off and isCommentAllowed() is true.
     */
    private val mutableShowEvent = MutableLiveData<Event2<Unit>>()
    val showEvent: MutableLiveData<Event2<Unit>> = mutableShowEvent

    internal val mutableDialogEvent = MutableLiveData<Event2<Unit>>()
    val dialogEvent: MutableLiveData<Event2<Unit>> = mutableDialogEvent
    /**
     * Receives the ad-path start request from startEpisode, as either NeedConfirm or Data.
     */
    private val mutablePurchaseEvent = MutableLiveData<Event2<EpisodeStartRequest>>()
    val purchaseEvent: MutableLiveData<Event2<EpisodeStartRequest>> = mutablePurchaseEvent

    val episodeListFlow: StateFlow<List<T>> =
        MutableStateFlow(emptyList<T>()).asStateFlow()

    /**
     * Replaced by resetAdPass; other writers use the internal name.
     */
    internal val mutableAdPassState =
        MutableStateFlow(AdPassState())
    val adPassStateFlow: StateFlow<AdPassState> = mutableAdPassState.asStateFlow()

    abstract val storeNavigation: NavigationEvent.ToStore

    abstract val loginNavigation: NavigationEvent.ToLogin

    internal val mutablePurchaseRangeEvent =
        MutableLiveData<Event2<Pair<Pair<Int, Int>, Pair<Int, Int>>>>()
    val purchaseRangeEvent: MutableLiveData<Event2<Pair<Pair<Int, Int>, Pair<Int, Int>>>> =
        mutablePurchaseRangeEvent

    /**
     * Holds the sheet's chapter count paired with the Boolean result of the all-chapter purchase
     * flow.
     */
    private val mutablePurchaseCountEvent = MutableLiveData<Event2<Pair<Int, Boolean>>>()
    val purchaseCountEvent: MutableLiveData<Event2<Pair<Int, Boolean>>> = mutablePurchaseCountEvent

    abstract fun refreshStory()

    abstract fun setLiked(storyId: Int, liked: Boolean)

    /**
     * Called by startEpisode for any non-restart start while isAdRemoved() is false.
     */
    abstract fun openEpisode(episode: T, isRestart: Boolean)

    abstract fun showDirectAd(item: DirectAd)

    abstract fun showDialog(
        sheet: Int,
        title: String,
        subtitleRes: Int = 0,
        subtitleArgs: Int = 0,
        data: Int? = null,
    )

    abstract fun setPurchaseRange(first: Int, last: Int, from: Int, to: Int)

    /**
     * Called from purchase only after the login and coin checks pass, and always with useCoin =
     * false there.
     */
    abstract fun purchaseChapter(
        episode: T, isRestart: Boolean, useCoin: Boolean
    )

    abstract fun reloadEpisodes()

    /**
     * purchase puts its user fetch inside onPurchase, so that fetch runs only if the
     * implementation invokes the callback.
     */
    abstract fun checkPurchase(episode: T, onPurchase: () -> Unit)

    /**
     * Reset AdPassState info.
     */
    fun resetAdPass() {
        // The splash flag in configUseCase is cleared before the state is reset.
        configUseCase.setSplashShown(false)
        // copy(null) sets only the first constructor property of the current AdPassState to null
        // and keeps every other field.
        mutableAdPassState.value = adPassStateFlow.value.copy(null)
    }

    /**
     * Starts the episode, going through the ad flow when ads are enabled.
     */
    fun startEpisode(
        startType: EpisodeStartType,
        episode: T,
        admobType: AdmobType,
        adUnitId: String,
        detailsEventPram: DetailsEventParam,
    ) {
        // Computed once and passed along in either kind of start request.
        val gating = adPassUseCase.enableAdmobBlockWithoutInitialization()
        val config = configUseCase

        // isAdRemoved reads the ads switch: true when episodes start through an ad.
        if (config.isAdRemoved()) {
            // Chapter id and index come from the episode; every other field is read from
            // detailsEventPram.
            val eventData = RewardType.FreeChapter(
                bundleId = detailsEventPram.S(),
                storyId = detailsEventPram.b0(),
                chapterId = episode.id,
                chapterIndex = episode.index,
                storyName = detailsEventPram.d0(),
                storyLanguage = detailsEventPram.c0(),
                storyGenre = detailsEventPram.V(),
                playType = detailsEventPram.W(),
            )
            // The adUnitId argument is stored as quataTra, and the adUnitId field takes
            // admobType.adId.
            val param = RewardAdEventParam(
                quataTra = adUnitId,
                adUnitId = admobType.adId,
                rewardType = eventData,
            )
            // Nothing in this class sets loading back to false on this path, except the scope's
            // exception handler.
            loadingEvents.setValue(Event2(true))
            // NeedConfirm and Data carry the same five values; only the wrapper type tells the
            // screen whether to ask the user first.
            mutablePurchaseEvent.setValue(
                // isEnabledFlag reads whether the user still wants to confirm before an ad.
                if (config.isEnabledFlag())
                    Event2(
                        EpisodeStartRequest.NeedConfirm(
                            startType = startType,
                            episode = episode,
                            admobType = admobType,
                            enableAdmobBlockWithoutInitialization = gating,
                            rewardAdEventParam = param,
                        )
                    ) else Event2(
                    EpisodeStartRequest.Data(
                        startType = startType,
                        episode = episode,
                        admobType = admobType,
                        enableAdmobBlockWithoutInitialization = gating,
                        rewardAdEventParam = param,
                    )
                )
            )
        } else {
            // With isAdRemoved() false, a RESTART is charged episode.price through purchase with
            // isRestart = true, while any other start type opens the episode directly without a
            // coin check.
            if (startType == EpisodeStartType.RESTART) {
                purchase(episode, true, episode.price)
            } else {
                openEpisode(episode, false)
            }
        }
    }

    fun showReportDialog() {
        detailsScope.launch {
            // Cached user data is requested here, whereas purchase asks for fresh data because it
            // reads the coin balance. Each emitted user produces one event.
            userUseCase.invoke(UserFlowUseCase.UsingCacheParams(useCacheData = true))
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .collect { userEntity ->
                    if (userEntity.isAnonymous) {
                        mutableNavigationEvent.setValue(Event2(loginNavigation))
                    } else {
                        mutableDialogEvent.setValue(Event2(Unit))
                    }
                }
        }
    }

    fun subscribeStory(storyId: Int) {
        detailsScope.launch {
            // refreshStory runs once for every emission, whatever value the flow returns.
            storeUseCase.fetchFlow(StoryEnableParams.Param(storyId))
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .collect {
                    refreshStory()
                }
        }
    }

    fun purchaseAllChapters(data: DetailBottomSheet.PurchaseAllChaptersSheet, from: Int = 0, to: Int = 0) {
        detailsScope.launch {
            // The story id comes from the abstract storyId property, not from a parameter, and the
            // sheet only supplies the adult-chapter flag.
            webNovelUseCase.invoke(AdultChapterQuery.Param(storyId, data.hasAdultChapter))
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .collect { result ->
                    mutablePurchaseCountEvent.setValue(Event2(Pair(data.chapterCount, result)))
                }
        }
    }

    fun navigateToStore(firstTab: StoreTab) {
        // copy keeps every other field of the subclass's store target and replaces only firstTab.
        mutableNavigationEvent.setValue(Event2(storeNavigation.copy(firstTab = firstTab)))
    }

    fun loadDirectAd(directAdType: DirectAdType) {
        detailsScope.launch {
            // The entity type is looked up by enum constant name. A name with no match throws
            // IllegalArgumentException while the params are built, outside the flow's catch, so it
            // reaches the scope's exception handler instead.
            chapterUseCase(DirectAdParams.Param(DirectAdTypeEntity.valueOf(directAdType.name), "작품상세"))
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .collect { directAd ->
                    directAd?.let { showDirectAd(eventTracker.toDirectAd(it, "작품상세", emptyList())) }
                }
        }
    }

    fun onClickLike(storyId: Int, liked: Boolean) {
        detailsScope.launch {
            // liked is the flag before the tap: a liked story is unliked (cancelLikeStory), any
            // other is liked (likeStory).
            (if (liked) contentUseCase(IdParams.Param(storyId))
            else episodeUseCase.execute(UnlikeStoryUseCase.UnlikeStoryParams(storyId)))
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .collect {
                    // The UI is given the flipped state, so liked = true becomes false.
                    setLiked(storyId, !liked)
                    // Only a story that has just been liked leads on to the push-setting prompt.
                    if (!liked) {
                        goToPushSetting()
                    }
                }
        }
    }

    fun goToPushSetting() {
        // Three outcomes follow: notifications enabled sends the STORY category, otherwise
        // isCommentAllowed() chooses between showEvent and requestEvent.
        if (notificationManagerCompat.isEnabled()) {
            mutablePushCategoryEvent.setValue(Event2(User.Push.Category.STORY))
        } else {
            // isCommentAllowed reads whether the system permission popup was already shown.
            if (configUseCase.isCommentAllowed()) {
                detailsScope.launch {
                    mutableShowEvent.setValue(Event2(Unit))
                }
            } else {
                mutableRequestEvent.setValue(Event2(Unit))
            }
        }
    }

    fun navigateToDetails(
        targetStoryId: Int,
        playType: PlayType,
        section: String,
    ) {
        // Every play type other than WebNovel goes to the general details destination.
        when (playType) {
            PlayType.WebNovel -> {
                // fromStoryIdGaParam is the current screen's storyId, while storyId is the target
                // story.
                mutableNavigationEvent.setValue(
                    Event2(
                        NavigationEvent.ToWebNovelDetails(
                            from = R.id.mainNavWebNovelDetails,
                            storyId = targetStoryId,
                            sectionGaParam = section,
                            fromStoryIdGaParam = this.storyId,
                        )
                    )
                )
            }

            else -> {
                mutableNavigationEvent.setValue(
                    Event2(
                        NavigationEvent.ToDetails(
                            from = R.id.mainNavDetails,
                            storyId = targetStoryId,
                            sectionGaParam = section,
                            fromStoryIdGaParam = this.storyId,
                        )
                    )
                )
            }
        }
    }

    fun showLoginRequired() {
        // A toast is queued before the navigation to login.
        messageEvents.setValue(Event2(ResourceText(R.string.common_toast_title_login_for_purchase)))
        mutableNavigationEvent.setValue(Event2(loginNavigation))
    }

    fun showNotEnoughCoin() {
        // The store opens on the COIN tab.
        messageEvents.setValue(Event2(ResourceText(R.string.common_toast_title_have_not_enough_coin)))
        navigateToStore(StoreTab.COIN)
    }

    fun handleAdultCertification(
        isAdultContent: Boolean,
        isAnonymous: Boolean,
        isAdultCurrentLevel: Boolean,
        isChapter: Boolean,
        chapterId: Int,
    ) {
        // Certification is needed when the user is not at the adult level and either the content
        // is adult or the item is a chapter. For example, isAdultCurrentLevel false,
        // isAdultContent false and isChapter true still goes this way.
        if (!isAdultCurrentLevel && (isAdultContent || isChapter)) {
            if (isAnonymous) {
                // postValue is used throughout this method, so it may be called off the main
                // thread, and the values are delivered on the main thread.
                mutableBottomSheetEvent.postValue(
                    Event2<DetailBottomSheet>(
                        DetailBottomSheet.AdultCertificationLogin(
                            type = if (isChapter) {
                                DetailBottomSheet.AdultCertificationLogin.Type.CHAPTER
                            } else {
                                DetailBottomSheet.AdultCertificationLogin.Type.STORY
                            },
                        )
                    )
                )
            } else {
                // A signed-in user gets the toast and is sent to certification with episodeId.
                messageEvents.postValue(Event2<ResourceText>(ResourceText(R.string.payment_toast_all_chapter_19_chapter_included)))
                mutableNavigationEvent.postValue(
                    Event2<NavigationEvent>(NavigationEvent.ToAdultCertification(episodeId))
                )
            }
        } else {
            // Reads the last bottom-sheet value to find out which sheet is showing.
            val content =
                (bottomSheetEvent.value as Event2<DetailBottomSheet?>?)?.peekContent()
            if (content != null && content is DetailBottomSheet.AdultCertificationLogin) {
                // Only the login-for-certification sheet is hidden; any other sheet is left as it
                // is.
                mutableBottomSheetEvent.postValue(Event2<DetailBottomSheet>(DetailBottomSheet.Hidden))
            }
        }
    }

    fun reportRewardedAdDead() {
        if (isRewardedAdDead) {
            // javaClass.simpleName records the concrete subclass name, not CommonDetailsViewModel.
            val exception = WelneZoException.DeadWhileLoadingRewardedAdException(
                javaClass.simpleName
            )
            Timber.e(exception.toString())
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun purchase(
        episode: T,
        isRestart: Boolean,
        price: Int,
    ) {
        checkPurchase(episode) {
            detailsScope.launch {
                // Fresh user data is requested so that the coin balance compared below is current.
                userUseCase.invoke(UserFlowUseCase.UsingCacheParams(useCacheData = false))
                    .catch {
                        FirebaseCrashlytics.getInstance().recordException(it)

                    }
                    .collect { userEntity ->
                        if (userEntity.isAnonymous && episode.willUseCoin && price != 0) {
                            messageEvents.setValue(Event2(ResourceText(R.string.common_toast_title_login_for_using_coin)))
                            mutableNavigationEvent.setValue(Event2(loginNavigation))
                        } else {
                            val currentCoin = userEntity.currentCoin

                            // For example, currentCoin 3 and price 5 hides the sheet and opens the
                            // store, while currentCoin 5 and price 5 proceeds. A price of 0 always
                            // proceeds.
                            if (currentCoin < price && price != 0) {
                                mutableBottomSheetEvent.setValue(Event2(DetailBottomSheet.Hidden))
                                showNotEnoughCoin()
                            } else {
                                // The sheet is hidden on both branches before the next step runs.
                                mutableBottomSheetEvent.setValue(Event2(DetailBottomSheet.Hidden))
                                purchaseChapter(episode, isRestart, false)
                            }
                        }
                    }
            }
        }
    }
}
