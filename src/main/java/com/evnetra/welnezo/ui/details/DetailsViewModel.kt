/*
 * Backs the story details screen: loadDetails fetches one details bundle and posts it into
 * separate LiveData states (header, synopsis, episode list, final ending, endings), and the tap
 * handlers turn that state into navigation, bottom-sheet, dialog and message events. Most helpers
 * read the current header back from bottomSheetState, so they return -1, "" or null, or do
 * nothing, until a load has posted BottomSheetLoaded. A chapter tap goes to procFreeEpisode
 * (rewarded ad path) or playEpisode. Either way it passes through requireAdultCertified, then
 * requestStartEpisode, then requestChatStart, which emits the ToChat navigation. reloadDetails
 * repeats the load with the loaded story id and current user data. The init block reloads on every
 * observePlayable emission.
 */
package com.evnetra.welnezo.ui.details

import ads.AdsRepository
import androidx.lifecycle.viewModelScope
import network.NetworkMonitor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.EpisodeStartType
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.model.ItemDialogClass
import com.evnetra.welnezo.model.MenuInfo
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.details.interactive.ActionState
import com.evnetra.welnezo.model.details.interactive.SuggestAdPass
import com.evnetra.welnezo.ui.property.PropertiesEntityMapper
import com.evnetra.welnezo.model.Property
import com.evnetra.welnezo.model.PurchasedTicket
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.details.interactive.DetailsUser
import com.evnetra.welnezo.model.details.interactive.InteractiveDetailsEventParam
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.test.StoryTestRegistry
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog
import com.evnetra.welnezo.ui.details.common.CommonDetailsViewModel
import com.evnetra.welnezo.ui.details.common.DetailsAnalytics
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.usecase.entities.UserEntity
import com.evnetra.welnezo.usecase.impl.CommentPageUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStoryDetailsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ItemsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LikeStoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryObservableUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.PurchaseAllWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import analytics.AnalyticsTracker
import app.request2.StoryChapterRequests
import app.request2.DetailsUseCase
import app.request2.PreferenceStore
import app.request2.StoryChapterRestartParams
import app.request2.GetItemsUseCase
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.catch
import com.evnetra.welnezo.usecase.UserFlowUseCase
import kotlinx.coroutines.Dispatchers
import app.mapper2.DirectAdMapper
import app.mapper2.EndingCardMapperHolder
import app.mapper2.EndingRateSwitchMapHolder
import app.mapper2.EpisodeStateMapper
import mappers.TicketMapper
import app.mapper2.StoryDetailsDeps
import app.mapper2.EndingRateRangeLevelMapping
import app.welnezo.ending.BottomSheetState
import app.welnezo.ending.EpisodeListState
import app.welnezo.ending.ErrorState
import app.welnezo.ending.FinalEndingWithPass
import app.welnezo.ending.PropertyListState
import app.welnezo.ending.StoryFinishState
import app.welnezo.ending.StoryUpdateEvent
import app.welnezo.ending.SynopsisState
import app.welnezo.ending.episodes
import app.welnezo.ending.storyDetailsOrNull
import app.welnezo.ending.synopsisOf
import text.LiteralText
import text.ResourceText
import text.TextResource
import timber.log.Timber
import analytics.AnalyticsLogger

/**
 * Three constructor arguments arrive as concrete implementations and are re-exposed below as
 * interface-typed properties; requestStartEpisode casts startEpisodeUseCase back to
 * ItemsUseCaseImpl to call observeItems. The remaining collaborators are handed straight to
 * CommonDetailsViewModel, which owns the shared events used here (navigation, bottom sheet,
 * episode errors, loading, refresh).
 */
class DetailsViewModel(
    val schedulerProvider: FlowSource,
    val getStoryDetailsUseCase: GetStoryDetailsUseCaseImpl,
    startEpisodeUseCase: ItemsUseCaseImpl,
    storyObservableUseCase: StoryObservableUseCaseImpl,
    val detailsUseCase: AnalyticsTracker,
    commentPageUseCase: CommentPageUseCaseImpl,
    private val serviceUseCase: ServiceUseCaseImpl,
    val storyDetailsDeps: StoryDetailsDeps,
    val episodeStateMapper: EpisodeStateMapper,
    val interactiveStateMapper: TicketMapper,
    val endingCardMapper: EndingCardMapperHolder,
    val endingRateSwitchMapper: EndingRateSwitchMapHolder,
    val storyStateMapper: EndingRateRangeLevelMapping,
    userFlowUseCase: UserFlowUseCaseImpl,
    likeStoryFlowUseCase: LikeStoryFlowUseCaseImpl,
    storyFlowUseCase: StoryFlowUseCaseImpl,
    flowUseCase: FlowUseCaseImpl,
    val directAdUseCase: DirectAdUseCaseImpl,
    webNovelFlowUseCase: PurchaseAllWebNovelChapterUseCaseImpl,
    configUseCase: PreferenceStore,
    directAdMapper: DirectAdMapper,
    adsRepository: AdsRepository,
    notificationManagerCompat: NetworkMonitor
) : CommonDetailsViewModel<Episode>(
    userFlowUseCase,
    likeStoryFlowUseCase,
    storyFlowUseCase,
    flowUseCase,
    directAdUseCase,
    webNovelFlowUseCase,
    detailsUseCase,
    configUseCase,
    directAdMapper,
    adsRepository,
    notificationManagerCompat
) {

    /**
     * Screen arguments. loadDetails reads toComments, targetCommentId and hasDeepLink from them,
     * and refreshHeader re-posts the header only while they are set.
     */
    var detailsArgs: NavigationEvent.ToDetails? = null
    /**
     * Passed as the last argument of DetailsUseCase.Params on every reloadDetails call.
     */
    var registeredAlarm: Boolean = false
    // A link's comments open once, on the first load; reloads and a new view of the screen skip them.
    private var commentsOpened = false
    /**
     * Every analytics call goes through ?. so nothing is logged while this is null;
     * requestStartEpisode also reads storyName, storyId, purchaseFrom and playType from it for the
     * per-chapter payment event.
     */
    var gaInteractiveDetailsEvent: DetailsAnalytics? = null

    /**
     * Narrower views of the constructor arguments of the same names.
     */
    val startEpisodeUseCase: StoryChapterRestartParams = startEpisodeUseCase
    val storyObservableUseCase: GetItemsUseCase = storyObservableUseCase
    val commentPageUseCase: StoryChapterRequests = commentPageUseCase

    /**
     * Each state is a public MutableLiveData paired with a read-only view. The helpers below read
     * the views as the current state, so a value sent with postValue is not visible to them until
     * it has been delivered on the main thread.
     */
    val _bottomSheetState = MutableLiveData<BottomSheetState>()
    val bottomSheetState: LiveData<BottomSheetState> = _bottomSheetState

    val _synopsisState = MutableLiveData<SynopsisState>()
    val synopsisState: LiveData<SynopsisState> = _synopsisState

    val _episodeListState = MutableLiveData<EpisodeListState>()
    val chapterListState: LiveData<EpisodeListState> = _episodeListState

    val _propertyListState = MutableLiveData<PropertyListState>()
    val propertyListState: LiveData<PropertyListState> = _propertyListState

    val _finalEndingState = MutableLiveData<FinalEndingWithPass>()
    val finalEndingState: LiveData<FinalEndingWithPass> = _finalEndingState

    val _storyFinishState = MutableLiveData<StoryFinishState>()
    val storyFinishState: LiveData<StoryFinishState> = _storyFinishState

    val _freePassDialogData = MutableLiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData>>()
    val freePassDialogData: LiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData>> = _freePassDialogData

    val _userData = MutableLiveData<DetailsUser>()
    val userData: LiveData<DetailsUser> = _userData

    val _finalEndingArgs = MutableLiveData<Event<FinalEndingDialog.EndingData>>()
    val finalEndingArgs: LiveData<Event<FinalEndingDialog.EndingData>> = _finalEndingArgs

    val _purchasedTicket = MutableLiveData<Event<Pair<PurchasedTicket, Int>>>()
    val purchasedTicket: LiveData<Event<Pair<PurchasedTicket, Int>>> = _purchasedTicket

    val _storyUpdateEvent = MutableLiveData<Event<StoryUpdateEvent>>()
    val storyUpdateEvent: LiveData<Event<StoryUpdateEvent>> = _storyUpdateEvent

    /**
     * Starts true; isTextShow is the same object seen read-only, and onToolbarThemeChanged
     * switches it.
     */
    val canCollapseTitle = MutableLiveData(true)
    val isTextShow: LiveData<Boolean> = canCollapseTitle

    val _showCollapsingTitle = MutableLiveData<Boolean>()
    val showCollapsingTitle: LiveData<Boolean> = _showCollapsingTitle

    val scrollPosition = MutableLiveData<Boolean>()

    /**
     * Until a value is set, onClickMenu treats both badges as absent and reports isNew as false.
     */
    val _choicesStoryAdapterListName = MutableLiveData<Pair<Boolean, Boolean>>()
    val choicesStoryAdapterListName: LiveData<Pair<Boolean, Boolean>> = _choicesStoryAdapterListName

    val _menuInfo = MutableLiveData<Event<MenuInfo>>()
    val menuInfo: LiveData<Event<MenuInfo>> = _menuInfo

    /**
     * Holds storyId, the last read episode id (-1 when none) and the loaded property list, in that
     * order, as built by showPropertyDialog.
     */
    val _showPropertyDialogData = MutableLiveData<Event<Triple<Int, Int, List<Property>>>>()
    val showPropertyDialogData: LiveData<Event<Triple<Int, Int, List<Property>>>> = _showPropertyDialogData

    val _showCollapsingToolbar = MutableLiveData<Boolean>()
    val showCollapsingToolbar: LiveData<Boolean> = _showCollapsingToolbar

    val _isPropertyLoading = MutableLiveData<Boolean>()
    val isPropertyLoading: LiveData<Boolean> = _isPropertyLoading

    val _scrollBottom = MutableLiveData<Boolean>()
    val scrollBottom: LiveData<Boolean> = _scrollBottom

    val _addSubStoryChip = MutableLiveData<Event<ItemDialogClass>>()
    val addSubStoryChip: LiveData<Event<ItemDialogClass>> = _addSubStoryChip

    val _likeUploadResult = MutableLiveData<Boolean>()
    val likeUploadResult: LiveData<Boolean> = _likeUploadResult

    /**
     * Set by onToolbarThemeChanged to the synopsis story name.
     */
    val _toolbarTitle = MutableLiveData<TextResource>()
    val toolbarTitle: LiveData<TextResource> = _toolbarTitle

    // Tags of requests in flight, used to drop duplicate start requests
    val appAdsRequestInPage = ArrayList<String>()

    var showInterstitialAd: Boolean = true

    init {
        // Starts at construction, so a playable event that arrives before the first load reaches
        // reloadDetails, which then returns without loading.
        collectAdultCertificationEvent()
    }

    /**
     * Returned by the loginNavigation and storeNavigation overrides.
     */
    val toLoginNavEvent = NavigationEvent.ToLogin(R.id.action_mainNavDetails_to_navLogin, false)

    val toStoreNavEvent = NavigationEvent.ToStore(R.id.action_mainNavDetails_to_navStore)

    val adultCertificationActionId = R.id.action_mainNavDetails_to_navAdultCertification

    private fun collectAdultCertificationEvent() {
        // The collection lasts as long as detailsScope and calls reloadDetails once per emission,
        // whatever the emitted value.
        detailsScope.launch {
            serviceUseCase.observePlayable(Unit).collect { reloadDetails() }
        }
    }

    /**
     * The default 0 values mean story-level comments with no target comment, because showDialog
     * turns any value of 0 or less into null. Before details load, storyId is -1 and showDialog
     * does nothing.
     */
    fun openComments(chapterNo: Int = 0, commentId: Int = 0) {
        showDialog(storyId, getStoryName(), chapterNo, commentId, null)
        gaInteractiveDetailsEvent?.logTouchCommentButton(null, chapterNo)
    }

    /**
     * Both overrides refetch the whole details bundle rather than only the story or only the
     * episodes.
     */
    override fun refreshStory() = reloadDetails()

    override fun reloadEpisodes() = reloadDetails()

    fun reloadDetails() {
        // The story id comes from the loaded header; with nothing loaded there is nothing to
        // reload.
        val storyDetails = bottomSheetState.value?.storyDetailsOrNull() ?: return
        // With no user data loaded, the reload counts as non-premium and without a skip-ads
        // entity.
        val isPremium = userData.value?.isPremium ?: false
        // Only expired and willExpireAt are copied into the use-case entity; a null
        // activatedSkipAds stays null.
        val skipAdsEntity = userData.value?.activatedSkipAds?.let {
            UserEntity.ActivatedSkipAdsEntity(it.expired, it.willExpireAt)
        }
        loadDetails(DetailsUseCase.Params(storyDetails.id, isPremium, skipAdsEntity, registeredAlarm))
    }

    /**
     * Only logs analytics; the four counts are passed through unchanged.
     */
    override fun setPurchaseRange(coinUsed: Int, ticketUsed: Int, curCoin: Int, curTicket: Int) {
        gaInteractiveDetailsEvent?.logPayTicketForAllChapter(coinUsed, ticketUsed, curCoin, curTicket)
    }

    override fun showDirectAd(item: DirectAd) = updateSynopsisDirectAd(item)

    fun updateSynopsisDirectAd(directAd: DirectAd) {
        // Only a loaded synopsis (SynopsisState.Data) takes the ad; otherwise the ad is dropped.
        // The copy keeps every other synopsis field.
        val currentSynopsis = synopsisState.value as? SynopsisState.Data
        if (currentSynopsis != null) {
            val newSynopsis = currentSynopsis.synopsis.copy(directAd = directAd)
            _synopsisState.postValue(SynopsisState.Data(newSynopsis))
        }
    }

    override fun setLiked(storyId: Int, liked: Boolean) = onTouchLikeStory(storyId, liked)

    fun onTouchLikeStory(storyId: Int, isLike: Boolean) {
        // The like event goes out first, then the synopsis copy shows the new state without
        // waiting for a reload, then the touch is logged.
        mutableLikeEvent.value = Event(storyId to isLike)
        val currentSynopsis = synopsisState.value as? SynopsisState.Data
        if (currentSynopsis != null) {
            val newSynopsis = currentSynopsis.synopsis.copy(isLike = isLike)
            _synopsisState.postValue(SynopsisState.Data(newSynopsis))
        }
        gaInteractiveDetailsEvent?.logTouchLikeStory(isLike)
    }

    fun refreshHeader() {
        // Re-posts the same details so observers redraw the header, keeping the saved scroll
        // position or 0 (loadDetails posts null). It uses value =, so it must run on the main
        // thread.
        val storyDetails = bottomSheetState.value?.storyDetailsOrNull() ?: return
        val scrollPosition =
            (bottomSheetState.value as? BottomSheetState.BottomSheetLoaded)?.scrollPosition ?: 0
        if (detailsArgs != null) {
            _bottomSheetState.value = BottomSheetState.BottomSheetLoaded(storyDetails, scrollPosition)
        }
    }

    /**
     * Matches on episode index, not list position, so it gives the same episode in ascending or
     * descending order; null when no list is loaded or the index is absent.
     */
    fun getEpisodeFromListState(index: Int): Episode? {
        val currentEpisodeList = chapterListState.value as? EpisodeListState.Data
        return currentEpisodeList?.data?.firstOrNull { it.index == index }
    }

    /**
     * Example: with currentEpisodeIndex 3, a DONE episode gives 4 and any other state gives 3.
     * With nothing loaded (-1), a non-DONE episode keeps the default 1, but a DONE one gives 1 +
     * (-1) = 0.
     */
    fun getPlayableEpisodeIndex(episode: Episode?): Int {
        var index = 1
        if (episode?.state == Episode.State.DONE) {
            index = 1 + getNextEpisodeNumber()
        } else if (getNextEpisodeNumber() != -1) {
            index = getNextEpisodeNumber()
        }
        return index
    }

    /**
     * Empty string until a header is loaded.
     */
    fun getImageUrl(): String {
        val loaded = bottomSheetState.value as? BottomSheetState.BottomSheetLoaded
        return loaded?.storyDetails?.imageUrl ?: ""
    }

    /**
     * -1 until a header is loaded; callers use the result directly as an episode index.
     */
    fun getNextEpisodeNumber(): Int {
        val loaded = bottomSheetState.value as? BottomSheetState.BottomSheetLoaded
        return loaded?.storyDetails?.currentEpisodeIndex ?: -1
    }

    fun getInteractiveDetailsEventParam(): InteractiveDetailsEventParam? {
        val loaded = bottomSheetState.value as? BottomSheetState.BottomSheetLoaded
        return loaded?.storyDetails?.gaEvent
    }

    /**
     * Empty string until the synopsis is loaded.
     */
    fun getStoryName(): String {
        val currentSynopsis = synopsisState.value as? SynopsisState.Data
        return currentSynopsis?.synopsis?.getStoryName() ?: ""
    }

    /**
     * The notice id is null when no details are loaded.
     */
    fun showNoticeDetail(): NavigationEvent.ToNotice {
        return NavigationEvent.ToNotice(
            R.id.action_mainNavDetails_to_navNotice,
            bottomSheetState.value?.storyDetailsOrNull()?.noticeId
        )
    }

    fun requestChatStart(
        isFirstEpisode: Boolean,
        isRestart: Boolean,
        episode: Episode,
        isContinue: Boolean,
        fromDeepLink: Boolean
    ) {
        // isContinue wins over isRestart: continue plus restart logs CONTINUE, and only restart
        // alone logs TIME_LEAP.
        val startType = when {
            isContinue -> StartTypeEventArg.CONTINUE
            isRestart -> StartTypeEventArg.TIME_LEAP
            else -> StartTypeEventArg.FIRST_START
        }
        // Deep-link starts are not logged here, and nothing is logged either while no gaEvent is
        // loaded.
        if (!fromDeepLink) {
            getInteractiveDetailsEventParam()?.trackChapterStart(
                episode.id,
                episode.index,
                startType,
                episode.isAdult,
                false
            )
        }

        val navigationEvent = NavigationEvent.ToChat(
            R.id.action_mainNavDetails_to_mainNavChat,
            episode.storyId,
            episode.id,
            isFirstEpisode,
            startType,
            fromDeepLink
        )
        val isStoryTestActive = StoryTestRegistry.storyTestActive
        // The Loading sheet event is emitted before the navigation event, on the main thread,
        // since both use value =.
        mutableBottomSheetEvent.value = Event(DetailBottomSheet.Loading)

        mutableNavigationEvent.value = Event(navigationEvent)

        // && binds tighter than ||, so the reminder is cancelled for any restart, or for a
        // wait-for-free episode priced above 0. Example: a restart at price 0 cancels; a plain
        // start of a free-after-waiting chapter at price 0 does not.
        if (isRestart || episode.freeAfterWaiting && episode.price > 0) {
            _storyUpdateEvent.value = Event(StoryUpdateEvent.Cancel(storyId, episode.index))
        }
    }

    fun navigateToCollection(pageType: CollectionPageType) {
        // No navigation before details load, while storyId is -1.
        if (storyId < 0) return
        val action = NavigationEvent.ToCollection(
            R.id.action_mainNavDetails_to_navCollection,
            storyId,
            pageType
        )
        mutableNavigationEvent.value = Event(action)
    }

    /**
     * postValue is used because the launched block may not run on the main thread. The scroll
     * position is reset to null on every load. The synopsis and the final ending come with every
     * load; the episode list only for a published story, in the saved order, and it starts the
     * next chapter when the screen was opened from a deep link. A comment link opens the comments.
     */
    fun loadDetails(params: DetailsUseCase.Params) {
        // commentsOpened is set before the fetch starts, so only the first load with toComments
        // set opens comments, even if that fetch then fails.
        val toComments = detailsArgs?.takeIf { it.toComments && !commentsOpened }?.also { commentsOpened = true }
        // The fetch and every post below run on the IO dispatcher, which is why each state uses
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission of the flow is used. A failed Result or a thrown exception
            // ends in this branch, which posts NormalError and leaves every state unchanged.
            val details = runCatching { getStoryDetailsUseCase.execute(params).first().getOrThrow() }.getOrElse { error ->
                Timber.e(error)
                FirebaseCrashlytics.getInstance().recordException(error)
                mutableEpisodeEvent.postValue(Event(ErrorState.NormalError()))
                return@launch
            }
            val storyDetails = details.detail
            // The id is passed explicitly because the storyId getter still reads -1 here: the
            // header below has not been posted yet. Chapter 0 and comment 0 open the story-level
            // list.
            toComments?.let { showDialog(storyDetails.id, storyDetails.storyName, 0, 0, it.targetCommentId) }
            // A fresh load starts with no saved scroll position.
            _bottomSheetState.postValue(BottomSheetState.BottomSheetLoaded(storyDetails, null))
            _synopsisState.postValue(SynopsisState.Data(details.synopsis))
            // For an unpublished story, the episode list state keeps whatever it held before.
            if (storyDetails.isPublished) {
                val isRecentFirst = configUseCase.isLiked()
                // The preference from isLiked() picks descending order; for example, indices 1, 2,
                // 3 become 3, 2, 1. Otherwise they are ascending.
                val episodes = if (isRecentFirst) details.episodes.sortedByDescending { it.index } else details.episodes.sortedBy { it.index }
                // The third flag is true only when the screen arguments carry a deep link.
                _episodeListState.postValue(EpisodeListState.Data(episodes, isRecentFirst, detailsArgs?.hasDeepLink == true))
            }
            _finalEndingState.postValue(FinalEndingWithPass.Data(details.finalEnding, storyDetails.isPublished, storyDetails.freePassState))
            // A finished story shows its endings; an unfinished one shows previewEndings.
            _storyFinishState.postValue(StoryFinishState.Data(storyDetails.id, if (storyDetails.isFinished) details.endings else details.previewEndings, storyDetails.isFinished, storyDetails.endingNum, storyDetails.storyName))
            // The first wait-for-free episode with time left sets the free-chapter reminder; none,
            // or a chapter being read, cancels it.
            val waiting = details.episodes.firstOrNull { it.freeAfterWaiting && (it.remainFreeAt ?: 0) > 0 }
            // Passed as isDone, so any chapter in READING state cancels the reminder even when a
            // waiting chapter exists. An episode whose remainFreeAt is null counts as 0 and is
            // never the waiting one.
            val isReading = details.episodes.any { it.state == Episode.State.READING }
            // With no waiting episode, chapterNo and waitSeconds are both null and
            // updateWaitingAlarm posts Cancel with a null chapter.
            updateWaitingAlarm(storyDetails.id, storyDetails.storyName, waiting?.index, waiting?.remainFreeAt, params.needFreeAfterWaiting, isReading)
        }
    }

    fun sortEpisodeList(shouldDesc: Boolean) {
        // The order preference is written even when no list is loaded yet; the next loadDetails
        // reads the stored order through isLiked().
        configUseCase.setBannerFlag(shouldDesc)
        val currentEpisodeList = chapterListState.value as? EpisodeListState.Data ?: return

        val sortedList = if (shouldDesc) {
            currentEpisodeList.data.sortedByDescending { it.index }
        } else {
            currentEpisodeList.data.sortedBy { it.index }
        }

        // The deep-link flag is false, so re-sorting never starts a chapter.
        _episodeListState.value = EpisodeListState.Data(sortedList, shouldDesc, false)
    }

    fun onClickChapter(index: Int) {
        // An index not in the loaded list is ignored. The tap is logged before the start path is
        // chosen.
        val episode = getEpisodeFromListState(index) ?: return
        val lastPreviewChapterIndex = bottomSheetState.value?.storyDetailsOrNull()?.lastPreviewChapterIndex
        gaInteractiveDetailsEvent?.logTouchStartChapter(episode.id, index, episode.price, episode.price, lastPreviewChapterIndex)
        // Only ACTIVE chapters go through the rewarded-ad path; every other state goes to
        // playEpisode.
        if (episode.state == Episode.State.ACTIVE) {
            procFreeEpisode(EpisodeStartType.START, episode, AdmobType.REWARDED_PLAY_EPISODE_DETAIL)
        } else {
            playEpisode(episode, false)
        }
    }

    fun openFinalEndingDialog() {
        // Nothing opens unless the header, the final-ending data and its ending info are all
        // loaded.
        val currentBottomSheetState =
            bottomSheetState.value as? BottomSheetState.BottomSheetLoaded ?: return
        val currentFinalEndingState =
            finalEndingState.value as? FinalEndingWithPass.Data ?: return
        val finalEndingInfo = currentFinalEndingState.data?.storyEndingInfo ?: return
        val storyDetails = currentBottomSheetState.storyDetails
        _finalEndingArgs.value = Event(
            FinalEndingDialog.EndingData(
                storyDetails.id,
                finalEndingInfo.endingId,
                storyDetails.isChallengeStory
            )
        )
    }

    fun showFreePassPurchase(freePassStory: FreePassState.Purchasable) {
        // Needs loaded user data for the coin balance; "detail" is passed as the dialog's source
        // tag.
        val userData = userData.value ?: return
        val result = FreePassStoryPurchaseDialog.PurchaseDialogData(
            freePassStory,
            "detail",
            userData.currentCoin,
            null,
            null
        )
        _freePassDialogData.value = Event(result)
    }

    fun onClickRestartPurchaseFromBottomSheet(episode: Episode, restartAll: Boolean) {
        // None: a chapter with timeLeapPrice 0 restarts through a rewarded ad; any other price is
        // bought. Purchasable: a chapter at or before lastPreviewChapterIndex restarts through an
        // ad, and one after it, or a pass with no preview limit, opens the pass dialog. Example:
        // limit 5, chapter 3 goes through the ad and chapter 6 opens the dialog. Any other state
        // restarts after the adult check only.
        when (val freePassState = episode.freePassState) {
            is FreePassState.None -> {
                if (episode.timeLeapPrice == 0) {
                    val admobType =
                        if (restartAll) AdmobType.REWARDED_RESTART_ALL
                        else AdmobType.REWARDED_RESTART_EPISODE
                    procFreeEpisode(EpisodeStartType.RESTART, episode, admobType)
                } else {
                    purchase(episode, true, episode.timeLeapPrice)
                }
            }
            is FreePassState.Purchasable -> {
                val lastPreviewChapterIndex = freePassState.lastPreviewChapterIndex
                if (lastPreviewChapterIndex != null) {
                    if (episode.index <= lastPreviewChapterIndex) {
                        val admobType =
                            if (restartAll) AdmobType.REWARDED_RESTART_ALL
                            else AdmobType.REWARDED_RESTART_EPISODE
                        procFreeEpisode(EpisodeStartType.RESTART, episode, admobType)
                    } else {
                        showFreePassPurchase(freePassState)
                    }
                } else {
                    showFreePassPurchase(freePassState)
                }
            }
            else -> {
                requireAdultCertified(episode) {
                    requestStartEpisode(episode, true, false)
                }
            }
        }
    }

    override fun openEpisode(episode: Episode, isRestart: Boolean) = playEpisode(episode, isRestart)

    fun playEpisode(episode: Episode, fromDeepLink: Boolean) {
        // States with no branch do nothing.
        when (episode.state) {
            // Both playable states pass the adult check first; ACTIVE may purchase through
            // requestStartEpisode, while READING resumes in chat as a continue.
            Episode.State.ACTIVE -> {
                requireAdultCertified(episode) {
                    requestStartEpisode(episode, false, fromDeepLink)
                }
            }
            Episode.State.READING -> {
                requireAdultCertified(episode) {
                    requestChatStart(false, false, episode, true, fromDeepLink)
                }
            }
            // A chapter marked timeLeapFree gets the free time-leap start sheet; otherwise it gets
            // the purchase sheet.
            Episode.State.NEED_PURCHASE -> {
                if (episode.timeLeapFree) {
                    mutableBottomSheetEvent.value =
                        Event(DetailBottomSheet.StartFreeTimeLeapSheetData(getImageUrl(), episode))
                } else {
                    mutableBottomSheetEvent.value = Event(
                        DetailBottomSheet.PurchaseChapterSheetData(episode.storyId, episode.storyName, episode)
                    )
                }
            }
            Episode.State.DONE -> {
                showRestartSheet(episode, false)
            }
            // Names the chapter to play first. Example: currentEpisodeIndex 4 with chapter 4 DONE
            // names chapter 5; otherwise chapter 4. When neither is in the list, the generic
            // play-from-first message is shown.
            Episode.State.OUT_OF_ORDER -> {
                val currentEpisode = getEpisodeFromListState(getNextEpisodeNumber())
                val nextEpisode = getEpisodeFromListState(getNextEpisodeNumber() + 1)
                val title = if (currentEpisode?.state == Episode.State.DONE) {
                    nextEpisode?.title
                } else {
                    currentEpisode?.title
                }
                if (title != null) {
                    messageEvents.value =
                        Event(ResourceText(R.string.chat_popup_title_start_chapter_from_value, title))
                } else {
                    messageEvents.value = Event(ResourceText(R.string.storydetail_toast_title_play_from_first))
                }
            }
            else -> {}
        }
    }

    fun onClickStart(episode: Episode) {
        // Example: currentEpisodeIndex 3 with chapter 3 not DONE gives playable index 3. An ACTIVE
        // chapter 3 then goes through the ad path, while an ACTIVE chapter 2 goes to playEpisode.
        val playableIndex = getPlayableEpisodeIndex(getEpisodeFromListState(getNextEpisodeNumber()))
        if (episode.state == Episode.State.ACTIVE && episode.index == playableIndex) {
            procFreeEpisode(EpisodeStartType.START, episode, AdmobType.REWARDED_PLAY_EPISODE_DETAIL)
        } else {
            playEpisode(episode, false)
        }
    }

    /**
     * Routes a free episode start through a rewarded ad. When showAd is false a restart goes to
     * the time-leap path at its price and a start plays directly. While the loading event is on
     * the tap is ignored, so only one ad request runs at a time.
     */
    fun procFreeEpisode(startType: EpisodeStartType, episode: Episode, admobType: AdmobType) {
        // An episode without an ad skips the loading check and the ad-free offer entirely.
        if (!episode.showAd) {
            if (startType == EpisodeStartType.RESTART) {
                purchase(episode, true, episode.timeLeapPrice)
            } else {
                playEpisode(episode, false)
            }
        } else if (loadingEvents.value?.peekContent() != true) {
            requireAdultCertified(episode) {
                val rewardedCount = configUseCase.getAdCount()
                // detailsUseCase.remoteConfigService must be a RemoteConfigSource, or the cast
                // throws. The decision takes the stored ad count from getAdCount().
                val shouldOffer =
                    (detailsUseCase.remoteConfigService as RemoteConfigSource).isMembershipAdSuggested(rewardedCount)
                // The ad-free offer replaces the ad only when remote config and the local
                // preference allow it. A null user never gets the offer.
                if (shouldOffer && configUseCase.isFirstRun()) {
                    val user = userData.value
                    if (user != null) {
                        // Anonymous users get the offer as non-members.
                        val isMember = !user.isAnonymous
                        showPremiumAdDialog.value = Event(SuggestAdPass(isMember, startType, episode, rewardedCount))
                        // When the offer is shown, the ad is not started and the rest of this
                        // block is skipped.
                        configUseCase.clearAdState()
                        return@requireAdultCertified
                    }
                }
                // With no details loaded there is no event parameter and no ad starts; the ad id
                // comes from the chosen AdmobType.
                val eventParam = getInteractiveDetailsEventParam()
                if (eventParam != null) {
                    startEpisode(startType, episode, admobType, admobType.adId, eventParam)
                }
                // Counted after every pass through the ad branch, whether or not eventParam was
                // present. isMembershipAdSuggested reads this count on the next tap.
                configUseCase.clearAdState()
            }
        }
    }

    /**
     * Episode 1 skips the purchase call and goes straight to chat. Every other episode first goes
     * through the start-episode use case, which may spend coins or tickets.
     */
    override fun purchaseChapter(episode: Episode, isRestart: Boolean, useCoin: Boolean) =
        requestStartEpisode(episode, isRestart, false)

    fun requestStartEpisode(episode: Episode, isRestart: Boolean, fromDeepLink: Boolean) {
        // Episode 1 runs without the use case and reports itself as the first episode to
        // requestChatStart.
        if (episode.index == 1) {
            requestChatStart(true, isRestart, episode, false, fromDeepLink)
        } else {
            // willUseCoin is passed on so the use case knows whether coins or tickets are spent.
            val params = StoryChapterRestartParams.Param(episode.storyId, episode.id, episode.willUseCoin, isRestart)
            (startEpisodeUseCase as ItemsUseCaseImpl).observeItems(params)
                .doOnSubscribe {
                    // Drop the request if one is already running
                    if (appAdsRequestInPage.contains("requestStartEpisode")) {
                        it.dispose()
                    } else {
                        // The tag stays in the list until doFinally removes it, which happens on
                        // completion, error or disposal.
                        appAdsRequestInPage.add("requestStartEpisode")
                    }
                }
                .doFinally { appAdsRequestInPage.remove("requestStartEpisode") }
                .subscribeOn(schedulerProvider.secondaryFlow)
                .observeOn(schedulerProvider.primaryFlow)
                .subscribeBy(
                    onError = { error ->
                        Timber.e(error)
                        if (error is WelneZoException.NotEnoughCoin) {
                            // A coin shortage only shows the coin prompt and is not recorded to
                            // Crashlytics.
                            showNotEnoughCoin()
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(error)
                            mutableEpisodeEvent.value = Event(ErrorState.NormalError())
                        }
                    },
                    onNext = { usedCount ->
                        mutableBottomSheetEvent.value = Event(DetailBottomSheet.Loading)
                        if (episode.willUseCoin && usedCount > 0) {
                            // usedCount is the amount the use case reports; the event pairs the
                            // ticket with the loaded storyId.
                            val ticket = PurchasedTicket(usedCount, isRestart, getStoryName(), episode.index)
                            _purchasedTicket.value = Event(ticket to storyId)
                            val chapterId = episode.id
                            val chapterNo = episode.index
                            val fullCoin = episode.price
                            val coin = episode.price
                            gaInteractiveDetailsEvent?.let { sender ->
                                AnalyticsLogger.logEvent(
                                    "pay_ticket_for_each_chapter",
                                    "story" to sender.storyName,
                                    "story_id" to sender.storyId,
                                    "chapter_id" to chapterId,
                                    "chapter" to chapterNo,
                                    "full_coin" to fullCoin,
                                    "coin" to coin,
                                    "from" to sender.purchaseFrom,
                                    "content_type" to sender.playType.gaParam
                                )
                            }
                            // A paid start asks the base class to refresh, so the new balance and
                            // chapter state can be fetched.
                            mutableRefreshEvent.value = Event(Unit)
                        }
                        requestChatStart(false, isRestart, episode, false, fromDeepLink)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Runs onPurchase only when requireAdultCertified lets the chapter through.
     */
    override fun checkPurchase(episode: Episode, onPurchase: () -> Unit) = requireAdultCertified(episode, onPurchase)

    fun requireAdultCertified(chapter: Episode, action: () -> Unit) {
        // The action runs at once for a non-adult chapter or a certified adult user.
        if (chapter.isAdult) {
            val user = userData.value
            if (user == null || !user.isCertificatedAdult) {
                // A missing header or missing user data stops here without running the action or
                // starting certification, so a null user does nothing.
                val loaded = bottomSheetState.value as? BottomSheetState.BottomSheetLoaded ?: return
                val currentUser = userData.value ?: return
                // The story counts as non-adult when no synopsis is loaded.
                val isAdultStory = synopsisState.value?.synopsisOf()?.isAdult ?: false
                handleAdultCertification(
                    isAdultStory,
                    currentUser.isAnonymous,
                    currentUser.isCertificatedAdult,
                    true,
                    loaded.storyDetails.id
                )
                return
            }
        }
        action()
    }

    fun restartFromFirstEpisode() {
        // Needs a loaded list containing chapter 1; the restart sheet then restarts from it with
        // restartAll set.
        val currentEpisodeList = chapterListState.value as? EpisodeListState.Data ?: return
        val firstEpisode = currentEpisodeList.data.firstOrNull { it.index == 1 } ?: return
        showRestartSheet(firstEpisode, true)
    }

    /**
     * -1 is the not-loaded value; showDialog and navigateToCollection refuse to act on negative
     * ids.
     */
    override val storyId: Int get() {
        val loaded = bottomSheetState.value as? BottomSheetState.BottomSheetLoaded
        return loaded?.storyDetails?.id ?: -1
    }

    fun updateWaitingAlarm(
        storyId: Int,
        storyName: String?,
        chapterNo: Int?,
        waitSeconds: Int?,
        isAlarmOn: Boolean?,
        isDone: Boolean
    ) {
        // Example: 90 seconds becomes 90000 ms. If the story already passes isCompleted, Update is
        // posted directly. Otherwise NeedConfirm is posted only when the user has push enabled and
        // isAlarmOn is true, and nothing at all is posted otherwise.
        if (!isDone && waitSeconds != null && waitSeconds > 0) {
            val waitMillis = 1000L * waitSeconds
            if (configUseCase.isCompleted(storyId)) {
                _storyUpdateEvent.postValue(
                    Event(StoryUpdateEvent.Update(storyId, storyName.orEmpty(), chapterNo, waitMillis))
                )
            } else {
                val user = userData.value
                if (user != null && user.pushEnabled && isAlarmOn == true) {
                    _storyUpdateEvent.postValue(
                        Event(StoryUpdateEvent.NeedConfirm(storyId, storyName.orEmpty(), chapterNo, waitMillis))
                    )
                }
            }
        } else {
            // A finished or reading chapter, or no wait left, cancels the reminder for that
            // chapter.
            _storyUpdateEvent.postValue(Event(StoryUpdateEvent.Cancel(storyId, chapterNo)))
        }
    }

    override val episodeId: Int get() = adultCertificationActionId

    /**
     * The first Theme constant (BLACK) stops the title from collapsing and WHITE allows it; both
     * set the toolbar title.
     */
    fun onToolbarThemeChanged(theme: ActionToolbar.Theme) {
        if (theme.ordinal == 0) {
            canCollapseTitle.value = false
            _toolbarTitle.value = LiteralText(getStoryName())
        } else if (theme == ActionToolbar.Theme.WHITE) {
            canCollapseTitle.value = true
            _toolbarTitle.value = LiteralText(getStoryName())
        }
    }

    override val loginNavigation: NavigationEvent.ToLogin get() = toLoginNavEvent

    fun showPropertyDialog() {
        // lastOrNull follows the current list order, so with a descending sort it picks the
        // lowest-index chapter read or done.
        val lastReadEpisodeId = chapterListState.value?.episodes
            ?.lastOrNull { it.state == Episode.State.READING || it.state == Episode.State.DONE }
            ?.id
        // Call only after loadProperties has posted a loaded list, or the plain cast below throws.
        _showPropertyDialogData.value = Event(
            Triple(
                storyId,
                lastReadEpisodeId ?: -1,
                (propertyListState.value as PropertyListState.PropertyListLoaded).data
            )
        )
    }

    override val storeNavigation: NavigationEvent.ToStore get() = toStoreNavEvent

    fun showRestartSheet(episode: Episode, restartAll: Boolean) {
        // Free time leaps get their own sheet; restartAll is carried only by the paid sheet.
        if (episode.timeLeapFree) {
            mutableBottomSheetEvent.value = Event(DetailBottomSheet.FreeTimeLeapSheetData(getImageUrl(), episode))
        } else {
            mutableBottomSheetEvent.value = Event(DetailBottomSheet.TimeLeapSheetData(getImageUrl(), episode, restartAll))
        }
    }

    override fun showDialog(storyId: Int, storyName: String, chapterNo: Int, commentId: Int, genreId: Int?) {
        // No comments screen before details load or for any negative id.
        if (storyId < 0) return
        val readChapterIds = chapterListState.value?.episodes
            ?.filter { it.state == Episode.State.READING || it.state == Episode.State.DONE }
            ?.map { it.id }
        val comments = NavigationEvent.ToComments(
            R.id.action_mainNavDetails_to_navComments,
            storyId,
            storyName,
            chapterNo.takeIf { it > 0 }, // 0: the story's comments, no chapter
            commentId.takeIf { it > 0 },
            null,
            null,
            null,
            false,
            null,
            null,
            genreId,
            null
        )
        // postValue lets loadDetails call this from the IO dispatcher.
        mutableNavigationEvent.postValue(Event(comments))
    }

    fun showLanguageOptions() {
        val loaded = bottomSheetState.value as? BottomSheetState.BottomSheetLoaded
        // Missing language options, or a header that has not loaded, are reported as a normal
        // error.
        val languageOptions = loaded?.storyDetails?.languageOptions
        if (languageOptions != null) {
            mutableBottomSheetEvent.postValue(Event(DetailBottomSheet.StoryLanguageOptions(languageOptions)))
        } else {
            mutableEpisodeEvent.postValue(Event(ErrorState.NormalError()))
        }
    }


    /**
     * Leaving the screen goes through clickEvent, which the screen answers by navigating back.
     */
    fun onBackPressed() {
        mutableClickEvent.value = Event(Unit)
    }

    /**
     * Builds the story menu from the loaded details: properties when a non-empty list is loaded,
     * the ending collection, items and achievements when the story has them. The marks pair in
     * choicesStoryAdapterListName supplies the new badges (achievements first, items second).
     */
    fun onClickMenu() {
        // No menu before details load.
        val storyDetails = bottomSheetState.value?.storyDetailsOrNull() ?: return
        val marks = choicesStoryAdapterListName.value
        val properties = (propertyListState.value as? PropertyListState.PropertyListLoaded)?.data
        val menus = buildList {
            // The properties and ending-collection entries are always added, enabled only when
            // their data exists; achievements and items appear only when the story has them.
            add(Menu.Properties(!properties.isNullOrEmpty()))
            add(Menu.EndingCollection(storyDetails.hasEndingCollection))
            if (storyDetails.hasAchievement) add(Menu.AchievementCollection(true, marks?.first ?: false))
            if (storyDetails.hasStoryItem) add(Menu.Items(true, marks?.second ?: false))
        }
        // Example: marks of (true, false) give an achievements badge, no items badge, and isNew
        // true.
        val isNew = (marks?.first ?: false) || (marks?.second ?: false)
        _menuInfo.value = Event(MenuInfo(getStoryName(), isNew, storyDetails.currentEpisodeIndex, menus))
    }

    /**
     * The item list of this story as of its current chapter.
     */
    fun showItems(menu: Menu.Items) {
        // Needs loaded details; the dialog gets the current episode id from the header.
        val storyDetails = bottomSheetState.value?.storyDetailsOrNull() ?: return
        _addSubStoryChip.value = Event(ItemDialogClass(storyDetails.id, storyDetails.currentEpisodeId, getStoryName()))
    }

    /**
     * A free pass opens its purchase dialog, Continue and Next open their chapter, and PurchaseAll
     * opens the sheet for every chapter still to buy, from the first to the last NEED_PURCHASE
     * index (0 when none).
     */
    fun onClickBottomButton(button: ActionState) {
        when (button) {
            is ActionState.Purchasable -> showFreePassPurchase(button.freePassStatePurchasable)
            is ActionState.Continue -> onClickChapter(button.currentEpisodeIndex)
            is ActionState.Next -> onClickChapter(button.nextEpisodeIndex)
            is ActionState.PurchaseAll -> {
                // The purchase-all sheet needs a loaded header; the chapter range comes from the
                // list as currently sorted.
                val storyDetails = bottomSheetState.value?.storyDetailsOrNull() ?: return
                val episodes = chapterListState.value?.episodes.orEmpty()
                val firstIndex = episodes.firstOrNull { it.state == Episode.State.NEED_PURCHASE }?.index ?: 0
                val lastIndex = episodes.lastOrNull { it.state == Episode.State.NEED_PURCHASE }?.index ?: 0
                // Integer division: 95 coins over 10 chapters gives 9 per chapter, and 0 chapters
                // gives 0 rather than dividing by zero.
                val pricePerChapter = if (button.chapterCount > 0) button.coinAmount / button.chapterCount else 0
                mutableBottomSheetEvent.value = Event(
                    DetailBottomSheet.PurchaseAllChaptersSheet(
                        storyDetails.id, storyDetails.imageUrl, storyDetails.storyName, button.chapterCount,
                        button.coinAmount, pricePerChapter, firstIndex, lastIndex, button.hasAdultChapter
                    )
                )
                gaInteractiveDetailsEvent?.logTouchAllChapterPurchase(button.coinAmount, button.coinAmount)
            }
            else -> {}
        }
    }

    /**
     * The story's property values as of the last chapter read or finished (-1 when none). With
     * nothing played yet the loaded list stays empty; any other failure is reported as a normal
     * error.
     */
    fun loadProperties(storyId: Int) {
        val lastReadEpisodeId = chapterListState.value?.episodes
            ?.lastOrNull { it.state == Episode.State.READING || it.state == Episode.State.DONE }
            ?.id
        // -1 is sent when no chapter has been read or finished. Each emission is mapped by
        // PropertiesEntityMapper before reaching the main thread.
        commentPageUseCase.invoke(StoryChapterRequests.Param(storyId, lastReadEpisodeId ?: -1))
            .map { PropertiesEntityMapper.apply(it) }
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onNext = { _propertyListState.value = PropertyListState.PropertyListLoaded(it) },
                onError = { error ->
                    if (error is WelneZoException.NoPlayedInfo) {
                        // This case is not reported to Crashlytics; the empty list makes
                        // onClickMenu show properties as disabled.
                        _propertyListState.value = PropertyListState.PropertyListLoaded(emptyList())
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(error)
                        Timber.e(error)
                        mutableEpisodeEvent.value = Event(ErrorState.NormalError())
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Agreeing to the free-chapter reminder schedules it with the suggested wait.
     */
    fun onAllowFreeChapterNotification(event: StoryUpdateEvent.NeedConfirm) {
        // The latency from the confirm event becomes the reminder delay.
        _storyUpdateEvent.value =
            Event(StoryUpdateEvent.Update(event.storyId, event.storyTitle, event.episodeIndex, event.latency))
    }

    /**
     * Declining leaves no reminder for this chapter.
     */
    fun onDenyFreeChapterNotification(event: StoryUpdateEvent.NeedConfirm) {
        // The Cancel event carries the same story and chapter as the confirm event.
        _storyUpdateEvent.value = Event(StoryUpdateEvent.Cancel(event.storyId, event.episodeIndex))
    }

    /**
     * Once notifications are granted, the push setting is asked for again; a denial changes
     * nothing.
     */
    fun onNotificationPermissionResult(granted: Boolean) {
        // Only a granted permission leads to goToPushSetting.
        if (granted) goToPushSetting()
    }

    /**
     * Reporting the story: an anonymous user is asked to log in first (readingStateEvent), any
     * other user gets the report dialog (dismissEvent). A failed user lookup is only recorded.
     */
    fun onClickReport() {
        detailsScope.launch {
            // Cached user data is allowed. Each emitted user triggers one of the two events, so a
            // flow that emits twice fires twice.
            userUseCase.invoke(UserFlowUseCase.UsingCacheParams(useCacheData = true))
                .catch { FirebaseCrashlytics.getInstance().recordException(it) }
                .collect { user ->
                    if (user.isAnonymous) {
                        mutableReadingStateEvent.value = Event(ResourceText(R.string.comment_toast_title_login_after_report))
                    } else {
                        mutableDismissEvent.value = Event(Unit)
                    }
                }
        }
    }

    // The ad pass offer shown before a rewarded chapter, and a teaser opened in an outside player.
    val showPremiumAdDialog = MutableLiveData<Event<SuggestAdPass>>()
    val showExternalVideo = MutableLiveData<Event<String>>()

    /**
     * Reported to the base class as an interactive story.
     */
    override val playType: PlayType get() = PlayType.Interactive
}
