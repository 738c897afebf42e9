/*
 * Drives the web novel details screen: story details and the last-read chapter are loaded through
 * use cases into one state flow. Each details load then posts a chapter request that starts a
 * paged chapter list. Every emission of the current-user flow reloads both loads, and chapter taps
 * are gated on adult certification before playback starts. Navigation, bottom sheets and other
 * one-shot signals leave through the base class's LiveData events. `args` must be assigned before
 * a details load finishes.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.asFlow
import androidx.lifecycle.MutableLiveData
import androidx.paging.cachedIn

import ads.AdsRepository

import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.IChapter
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.details.common.CommonDetailsViewModel
import com.evnetra.welnezo.ui.details.webnovel.paging.WebNovelChaptersPagingRepositoryImpl
import com.evnetra.welnezo.usecase.impl.FlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LikeStoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChaptersUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelDetailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelLastPlayedUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.PurchaseAllWebNovelChapterUseCaseImpl

import novelmappers.WebNovelChapterConverter
import novelmappers.WebNovelChapterMapper

import app.request2.ActionResult
import app.request2.StoryIdQuery
import app.welnezo.content.StoryLanguageOption
import com.evnetra.welnezo.model.OptionItem
import app.request2.WebNovelParams
import app.request2.PreferenceStore

import event.Event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.mapper2.DirectAdMapper
import app.mapper2.UserMapper

import network.NetworkMonitor

import analytics.AnalyticsTracker

/**
 * Only the first nine dependencies become properties here. The other eleven go straight to
 * CommonDetailsViewModel, under parameter names that differ from the names used in this
 * constructor.
 */
class WebNovelDetailsViewModel(
        internal val detailsUseCase: GetWebNovelDetailUseCaseImpl,
        internal val chaptersUseCase: GetWebNovelChaptersUseCaseImpl,
        internal val lastPlayedUseCase: GetWebNovelLastPlayedUseCaseImpl,
        internal val chaptersPagingRepository: WebNovelChaptersPagingRepositoryImpl,
        private val chapterConverter: WebNovelChapterConverter,
        internal val chapterMapper: WebNovelChapterMapper,
        private val adultCertificationEvents: ServiceUseCaseImpl,
        private val dtoMappers: CurrentUserUseCaseImpl,
        private val userMapper: UserMapper,
        analyticsTracker: AnalyticsTracker,
        userFlowUseCase: UserFlowUseCaseImpl,
        likeStoryFlowUseCase: LikeStoryFlowUseCaseImpl,
        storyFlowUseCase: StoryFlowUseCaseImpl,
        flowUseCase: FlowUseCaseImpl,
        directAdUseCase: DirectAdUseCaseImpl,
        purchaseAllWebNovelChapterUseCase: PurchaseAllWebNovelChapterUseCaseImpl,
        configUseCase: PreferenceStore,
        directAdMapper: DirectAdMapper,
        adsRepository: AdsRepository,
        notificationManagerCompat: NetworkMonitor
) : CommonDetailsViewModel<IChapter>(
        userUseCase = userFlowUseCase,
        episodeUseCase = likeStoryFlowUseCase,
        contentUseCase = storyFlowUseCase,
        storeUseCase = flowUseCase,
        chapterUseCase = directAdUseCase,
        webNovelUseCase = purchaseAllWebNovelChapterUseCase,
        adPassUseCase = analyticsTracker,
        configUseCase = configUseCase,
        eventTracker = directAdMapper,
        adEventLogger = adsRepository,
        notificationManagerCompat = notificationManagerCompat
) {
    // LiveData does not drop equal values, so posting the same story id and image again still
    // starts a new paging load.
    data class ChapterRequestData(val storyId: Int, val imageUrl: String)

    // Receives the analytics calls for purchase ranges and likes. While it is null those calls are
    // skipped, and onCleared sets it back to null.
    var listener: WebNovelDetailsParams? = null

    // Read by loadWebNovelDetails for `toComments` and `targetCommentId`, and copied by
    // changeStoryLanguage. Reading it before it is assigned throws.
    lateinit var args: NavigationEvent.ToWebNovelDetails
    // A comment link's comments open once, on the first load.
    private var commentsOpened = false

    // All screen state is changed through `update` on this flow, so concurrent loads merge into
    // the latest value instead of overwriting each other.
    internal val stateFlow: MutableStateFlow<WebNovelDetailsState> = MutableStateFlow(WebNovelDetailsState())

    val state = stateFlow.asStateFlow()

    internal val chapterRequest = MutableLiveData<ChapterRequestData>()
    // This is the same object as chapterRequest, so a post on either one feeds pagedChapters.
    internal val chapterRequestData: MutableLiveData<ChapterRequestData> = chapterRequest

    val storyNameRequest = MutableLiveData<Event<String>>()
    val storyNameRequestData: MutableLiveData<Event<String>> = storyNameRequest

    // flatMapLatest cancels the previous story's paging when a new request arrives. For example, a
    // request for story 7 stops the pager for story 5. cachedIn shares the loaded pages within
    // detailsScope.
    val pagedChapters = chapterRequestData.asFlow().flatMapLatest {
        chaptersPagingRepository.loadWebNovelChapters(it.storyId, it.imageUrl)
    }.cachedIn(detailsScope)

    var initialized = true

    // Both collectors start at construction. A user-flow emission can therefore trigger
    // reloadEpisodes before any details are loaded, and it then uses whatever storyId the state
    // holds at that moment.
    init {
        collectAdultCertificationEvent()
        collectCachedUserFlow()
    }

    override val loginNavigation: NavigationEvent.ToLogin = NavigationEvent.ToLogin(
            from = R.id.action_mainNavWebNovelDetails_to_navLogin,
            forAdultCertification = false
    )

    override val storeNavigation: NavigationEvent.ToStore = NavigationEvent.ToStore(
            from = R.id.action_mainNavWebNovelDetails_to_navStore
    )

    // Holds the navigation action id for the adult-certification screen.
    override val episodeId: Int = R.id.action_mainNavWebNovelDetails_to_navAdultCertification

    override val playType: PlayType
        get() = PlayType.WebNovel

    // Comes from the state, so it only reflects the real story after a details load has mapped it
    // in.
    override val storyId: Int
        get() = state.value.storyId

    // When the playable flag turns false and the loaded story is adult, a click event is posted.
    // postValue is used because this runs inside a coroutine.
    private fun collectAdultCertificationEvent() {
        detailsScope.launch {
            adultCertificationEvents.observePlayable(Unit).collectLatest {
                if (!it && state.value.isAdult) {
                    mutableClickEvent.postValue(Event(Unit))
                }
            }
        }
    }

    // The emitted user value is ignored; any emission, such as a login change, just triggers a
    // full reload.
    private fun collectCachedUserFlow() {
        detailsScope.launch {
            dtoMappers(Unit).collectLatest { _ ->
                reloadEpisodes()
            }
        }
    }

    // The details load and the last-played load run as separate coroutines, so either one may
    // finish first.
    override fun reloadEpisodes() {
        val storyId = state.value.storyId
        loadWebNovelDetails(WebNovelParams.Param(storyId, false, false))
        loadWebNovelLastPlayed(storyId)
    }

    // Only the first emission of the details use case is taken. The state is updated first, so
    // storyId is current before the paging request and the comment navigation that follow.
    internal fun loadWebNovelDetails(params: WebNovelParams.Param) {
        detailsScope.launch {
            val details = detailsUseCase.invoke(params).first()
            stateFlow.update {
                chapterConverter.mapFore(it, details)
            }
            // The chapter list pages in for this story once its details are known.
            chapterRequest.postValue(ChapterRequestData(details.id, details.imageLink))
            // The flag keeps later reloads, from user changes or refreshStory, from opening the
            // comments again.
            if (args.toComments && !commentsOpened) {
                commentsOpened = true
                mutableNavigationEvent.value = Event(NavigationEvent.ToComments(R.id.action_mainNavWebNovelDetails_to_navComments, details.id, details.title, null, null,
                    targetCommentId = args.targetCommentId, playType = PlayType.WebNovel))
            }
        }
    }

    internal fun loadWebNovelLastPlayed(storyId: Int) {
        detailsScope.launch {
            val lastPlayed = lastPlayedUseCase.invoke(StoryIdQuery.Param(storyId)).first()
            // When no chapter entity is returned, lastReadingChapter becomes null.
            stateFlow.update { it.copy(lastReadingChapter = lastPlayed.chapterEntity?.let(chapterMapper::map)) }
            applyLastPlayed(lastPlayed)
        }
    }

    // Reads the first value of the current-user flow at call time. The block runs when the user is
    // certified or the chapter is not adult. For example, an uncertified user with an adult
    // chapter gets a click event instead. The block runs inside the launched coroutine.
    fun requireAdultAdultCertification(chapter: WebNovelChapter, block: () -> Unit) {
        detailsScope.launch {
            val playable = dtoMappers(Unit).first().isCertifiedAdult
            if (playable || !chapter.isAdult) {
                block()
            } else {
                mutableClickEvent.postValue(Event(Unit))
            }
        }
    }

    // Only forwards the range to the listener for logging; the state is not changed.
    override fun setPurchaseRange(start: Int, end: Int, autoPlay: Int, playListType: Int) {
        listener?.logPayTicketForAllChapter(start, end, autoPlay, playListType)
    }

    // Only the synopsis's directAd changes; every other field of the state and the synopsis is
    // kept.
    override fun showDirectAd(directAd: DirectAd) {
        stateFlow.update { webNovel ->
            webNovel.copy(synopsis = state.value.synopsis.copy(directAd = directAd))
        }
    }

    // Any chapter that is not a WebNovelChapter throws ClassCastException here.
    override fun checkPurchase(chapter: IChapter, block: () -> Unit) {
        requireAdultAdultCertification(chapter as WebNovelChapter, block)
    }

    // Goes straight to startPlayback, with no certification check at this point.
    override fun purchaseChapter(chapter: IChapter, purchased: Boolean, fromDeepLink: Boolean) {
        startPlayback(chapter as WebNovelChapter, fromDeepLink)
    }

    override fun setLiked(storyId: Int, liked: Boolean) {
        // setValue requires the main thread, so this method must be called from it. The state then
        // switches the like at once, before anything else confirms it.
        mutableLikeEvent.setValue(Event(Pair(storyId, liked)))
        stateFlow.update {
            it.copy(synopsis = state.value.synopsis.copy(
                    isLike = liked
            ))
        }
        listener?.logTouchLikeStory(liked)
    }

    override fun refreshStory() {
        reloadEpisodes()
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }

    // Turns the chapter's reading state into a start type, records the chapter start, and
    // navigates to the reader along with the chapter's coin flag.
    fun startPlayback(episode: WebNovelChapter, fromDeepLink: Boolean) {
        // Reading state ordinals map to the analytics start type in declaration order.
        val startTypeEventArg = when (episode.readingState.ordinal) {
            0 -> StartTypeEventArg.FIRST_START
            1 -> StartTypeEventArg.CONTINUE
            2 -> StartTypeEventArg.TIME_LEAP
            else -> throw NoWhenBranchMatchedException()
        }

        // Deep-link starts skip the chapter-start tracking, but the flag is still passed on to the
        // reader navigation.
        if (!fromDeepLink) {
            state.value.gaParam.trackChapterStart(episode.id, episode.index, startTypeEventArg, episode.isAdult, false)
        }

        mutableNavigationEvent.setValue(Event(NavigationEvent.ToWebNovel(
                R.id.action_mainNavWebNovelDetails_to_mainNavNovel,
                state.value.storyId,
                episode.id,
                startTypeEventArg,
                fromDeepLink,
                willUseCoin = episode.willUseCoin
        )))
    }

    // The when has no else branch, so a purchase-state ordinal above 3 does nothing.
    fun doChapter(chapter: WebNovelChapter) {
        // Status 0 and 3 play right away, 1 needs adult certification, 2 opens the purchase sheet.
        when (chapter.purchaseState.ordinal) {
            0, 3 -> {
                playEpisode(chapter, false)
            }

            1 -> {
                // playEpisode asks for certification again. Two checks therefore run one after the
                // other, each reading the first value of the user flow.
                requireAdultAdultCertification(chapter) {

                    playEpisode(chapter, false)
                }

            }

            2 -> {
                // The story name comes from the loaded synopsis, so it reflects the last details
                // load.
                mutableBottomSheetEvent.setValue(Event(DetailBottomSheet.ChapterPurchaseData(
                        storyId = state.value.storyId,
                        storyName = state.value.synopsis.getStoryName(),
                        chapter = chapter
                )))
            }
        }
    }

    override fun showDialog(
            storyId: Int,
            storyName: String,
            webnovelId: Int,
            adCount: Int,
            hasEpisode: Int?,
    ) {

        // webnovelId is passed as the episode id and hasEpisode as the episode index. No target
        // comment is set, unlike the automatic opening on first load.
        mutableNavigationEvent.setValue(Event(NavigationEvent.ToComments(
                from = R.id.action_mainNavWebNovelDetails_to_navComments,
                storyId = storyId,
                storyName = storyName,
                episodeId = webnovelId,
                episodeIndex = hasEpisode,
                playType = PlayType.WebNovel,
        )))
    }

    // Playback starts only when the certification check passes; otherwise only the click event is
    // posted.
    fun playEpisode(episode: WebNovelChapter, fromDeepLink: Boolean) {
        requireAdultAdultCertification(episode) {
            startPlayback(episode, fromDeepLink)
        }
    }

    override fun openEpisode(chapter: IChapter, fromDeepLink: Boolean) {
        playEpisode(chapter as WebNovelChapter, fromDeepLink)
    }

    // Retry from the network-error dialog: a failed details request is sent again.
    fun retryRequest(request: ActionResult) {
        // Any other kind of ActionResult is ignored.
        if (request is WebNovelParams.Param) {
            loadWebNovelDetails(request)
        }
    }

    // The report row of the story options sheet opens the report dialog.
    fun onCommentOptionClick() {
        // Uses setValue, so it must run on the main thread.
        mutableDismissEvent.value = Event(Unit)
    }

    // A reported story is left, as the screen is left when certification fails.
    fun onStoryReported() {
        mutableClickEvent.value = Event(Unit)
    }

    // Once the system permission is granted, the push setting runs again and turns the story push on.
    fun onNotificationPermissionGranted() {
        goToPushSetting()
    }

    // Runs as the system permission prompt is shown; the stored config is read again afterwards.
    fun onNotificationPermissionDenied() {
        configUseCase.resetStoredState()
    }

    // "Turn on alarm" of the opt-in sheet asks for the notification permission.
    fun enablePushAlarm() {
        // The UI observes this event to show the system permission request.
        requestEvent.value = Event(Unit)
    }

    // A language option opens the details of that language's story in place of this one.
    fun changeStoryLanguage(option: OptionItem) {
        // Options that are not StoryLanguageOption are ignored. The copy keeps every other
        // navigation argument. For example, args for story 10 and an option for story 42 give the
        // same args with storyId 42 and the replace flag set.
        val languageOption = option as? StoryLanguageOption ?: return
        mutableNavigationEvent.value = Event(args.copy(storyId = languageOption.storyId, replaceCurrentDetailsFragment = true))
    }

    // The first and the continued chapter play as a tapped chapter does; buying all opens the
    // purchase-all sheet for every chapter of the story.
    fun onBottomButtonClick(button: WebNovelDetailsState.BottomButton) {
        if (button is WebNovelDetailsState.BottomButton.FirstChapter) {
            // A button without a chapter does nothing.
            button.chapter?.let { doChapter(it) }
        } else if (button is WebNovelDetailsState.BottomButton.Continue) {
            button.chapter?.let { doChapter(it) }
        } else if (button is WebNovelDetailsState.BottomButton.PurchaseAll) {
            // The per-chapter price uses integer division: 100 coins over 3 chapters gives 33.
            // Zero chapters gives 0 instead of dividing by zero. The range runs from 1 to the
            // story's total episode count.
            mutableBottomSheetEvent.value = Event(DetailBottomSheet.PurchaseAllChaptersSheet(
                    storyId = state.value.storyId,
                    storyImageUrl = state.value.synopsis.introImageUrl,
                    storyName = state.value.synopsis.getStoryName(),
                    chapterCount = button.chapterCount,
                    totalPrice = button.coinAmount,
                    price = if (button.chapterCount > 0) button.coinAmount / button.chapterCount else 0,
                    rangeStart = 1,
                    rangeEnd = state.value.totalEpisodeCount,
                    hasAdultChapter = button.hasAdultChapter
            ))
        }
    }

    fun onClickGoToLogIn() {
        // Reuses the login navigation defined above, which does not ask for adult certification.
        mutableNavigationEvent.value = Event(loginNavigation)
    }

    fun showLanguageOptions() {
        // An empty option list shows no sheet. postValue lets this run from any thread.
        if (state.value.languageOptions.isNotEmpty()) {
            mutableBottomSheetEvent.postValue(Event(DetailBottomSheet.StoryLanguageOptions(
                    options = state.value.languageOptions
            )))
        }
    }

}
