/*
 * Backs the home screen by holding its section list, tab and loading state, and one-shot UI events
 * as LiveData, plus two paging streams that both reload whenever weekdayTabState changes.
 * Construction launches initialLoad, the adult-certification collector and the cached-user
 * collector on scope, so loading starts as soon as the model exists. Callers move between tabs
 * with updateTab, reload sections through loadMainTab or updateReadingStory, and trigger
 * navigation, which is published through mutableNavigationEvent. onDestroyView frees native ads
 * held by the current items, and onCleared drops historyRepository so the tracking methods stop
 * logging.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import analytics.logEvent
import ui.base.BaseViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.gaText
import com.evnetra.welnezo.model.home.GridItem
import com.evnetra.welnezo.model.home.Home
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.StoryCoverItem
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.currentTab
import com.evnetra.welnezo.model.types.BannerType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.history.HistoryEventTracker
import com.evnetra.welnezo.ui.main.home.list.ReadingStoryMoreInfo
import com.evnetra.welnezo.ui.main.home.list.paging.repository.HomeStoryCoverPagingRepository
import com.evnetra.welnezo.usecase.impl.DeleteReadingStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabGenerationStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabReadingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMainTabFavoriteStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetRandomStoryIdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import analytics.AnalyticsTracker
import com.evnetra.welnezo.usecase.GetHomeMainTabGenerationStoryCoverUseCase
import com.evnetra.welnezo.usecase.GetHomeMainTabReadingStoryCoverUseCase
import com.evnetra.welnezo.usecase.GetHomeMainTabUseCase
import com.evnetra.welnezo.usecase.HomeRequests
import app.request2.StartRequests
import app.request2.PlayTypeQuery
import app.request2.GenrePlayParams
import app.request2.PreferenceStore
import app.request2.ReadingParams
import com.evnetra.welnezo.usecase.ServiceRequests
import com.evnetra.welnezo.usecase.UserFlowUseCase
import app.welnezo.ending.ErrorState
import event.Event2
import text.TextResource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.mapper2.GenreAndCoverMapperHolder
import app.mapper2.HomeSectionDependencies
import app.mapper2.HomeCoverMapper
import app.mapper2.UserMapper
import network.NetworkMonitor
import app.home.state.WeekDayTabParameterState

/**
 * The constructor takes concrete use-case implementations; most are re-exposed below as properties
 * typed by their interfaces.
 */
class HomeViewModel(
    mainTabUseCase: GetHomeMainTabUseCase,
    readingStoryCoverUseCase: GetHomeMainTabReadingStoryCoverUseCaseImpl,
    generationStoryCoverUseCase: GetHomeMainTabGenerationStoryCoverUseCaseImpl,
    favoriteStoryCoverUseCase: GetMainTabFavoriteStoryCoverUseCaseImpl,
    mainTabGenreSectionUseCase: GenrePlayParams,
    homeUseCase: HomeRequests,
    private val homeDependency: AnalyticsTracker,
    internal val configUseCase: PreferenceStore,
    internal val notificationManagerCompat: NetworkMonitor,
    randomStoryIdUseCase: GetRandomStoryIdUseCaseImpl,
    deleteReadingStoryUseCase: DeleteReadingStoryUseCaseImpl,
    storyPagingRepository: HomeStoryCoverPagingRepository,
    sessionUseCase: ServiceUseCaseImpl,
    userFlowUseCase: UserFlowUseCaseImpl,
    internal val generationUseCase: ServiceUseCaseImpl,
    internal val savedStateHandle: CurrentUserUseCaseImpl,
    internal val genreAndCoverMapperHolder: GenreAndCoverMapperHolder,
    internal val homeSectionDependencies: HomeSectionDependencies,
    private val storyCoverMapper: HomeCoverMapper,
    internal val userMapper: UserMapper
) : BaseViewModel() {

    /**
     * Constructor parameters without val are kept here under interface types, so
     * favoriteStoryCoverUseCase, for example, is held only as a StartRequests.
     */
    internal val mainTabUseCase: GetHomeMainTabUseCase = mainTabUseCase
    private val readingStoryCoverUseCase: GetHomeMainTabReadingStoryCoverUseCase = readingStoryCoverUseCase
    private val generationStoryCoverUseCase: GetHomeMainTabGenerationStoryCoverUseCase = generationStoryCoverUseCase
    private val favoriteStoryCoverUseCase: StartRequests = favoriteStoryCoverUseCase
    internal val mainTabGenreSectionUseCase: GenrePlayParams = mainTabGenreSectionUseCase
    internal val homeUseCase: HomeRequests = homeUseCase
    /**
     * Every access casts homeUseCase to GetHomeUseCaseImpl, so supplying any other HomeRequests
     * implementation makes this getter throw ClassCastException.
     */
    internal val userSessionUseCase get() = (homeUseCase as com.evnetra.welnezo.usecase.impl.GetHomeUseCaseImpl).remoteConfigService
    internal val randomStoryIdUseCase: PlayTypeQuery = randomStoryIdUseCase
    private val deleteReadingStoryUseCase: ReadingParams = deleteReadingStoryUseCase
    internal val storyPagingRepository: HomeStoryCoverPagingRepository = storyPagingRepository
    internal val sessionUseCase: ServiceRequests = sessionUseCase
    internal val userFlowUseCase: UserFlowUseCase = userFlowUseCase

    internal var timestamp = 0L
    internal var selectedGenreId: String? = null
    internal var genres: List<GenreInfo>? = null
    internal var adultFlag: Boolean? = null
    var selectedTabPosition = 0
    /**
     * Has no initial value, so observers receive nothing until an offset is posted.
     */
    val appBarOffset = MutableLiveData<Int>()
    internal val mutableSections = MutableLiveData<Home>()
    val sections: LiveData<Home> = mutableSections
    private var pageIndex = 0
    internal var genreList: List<GenreInfo>? = null
    /**
     * trackStoryClick reads this flag to decide whether banner-section clicks are logged.
     */
    private var initialLoadDone = false

    internal val mutableSectionItems = MutableLiveData<List<HomeSectionItem2>>()
    val sectionItems: LiveData<List<HomeSectionItem2>> = mutableSectionItems

    /**
     * The single source for both paging streams in init; updateTab writes it with postValue.
     */
    internal val mutableWeekdayTabState = MutableLiveData<WeekDayTabParameterState>()
    val weekdayTabState: LiveData<WeekDayTabParameterState> = mutableWeekdayTabState

    private val mutableGenreTabState = MutableLiveData<WeekDayTabParameterState>()

    internal val mutableLoadingFlag = MutableLiveData<Boolean>()
    val loadingFlag: LiveData<Boolean> = mutableLoadingFlag

    internal val mutableLoadingEvents = MutableLiveData<Event2<Boolean>>()
    val loadingEvent: LiveData<Event2<Boolean>> = mutableLoadingEvents

    /**
     * Starts as true, so an observer sees true on its first subscription.
     */
    private val mutableReloadFlag = MutableLiveData(true)
    val reloadFlag: LiveData<Boolean> = mutableReloadFlag

    internal val mutableNavigationEvent = MutableLiveData<Event2<NavigationEvent>>()
    val navigationEvent: LiveData<Event2<NavigationEvent>> = mutableNavigationEvent

    internal val mutableTitleEvent = MutableLiveData<Event2<String>>()
    val titleEvent: LiveData<Event2<String>> = mutableTitleEvent

    internal val mutableErrorEvent = MutableLiveData<Event2<ErrorState>>()
    val errorEvent: LiveData<Event2<ErrorState>> = mutableErrorEvent

    internal val mutableLoadEvent = MutableLiveData<Event2<Unit>>()
    val loadEvent: LiveData<Event2<Unit>> = mutableLoadEvent

    internal val mutableIdEvent = MutableLiveData<Event2<Long>>()
    val idEvent: LiveData<Event2<Long>> = mutableIdEvent

    internal val mutableSearchEvent = MutableLiveData<Event2<Unit>>()
    val searchEvent: LiveData<Event2<Unit>> = mutableSearchEvent

    /**
     * A MutableSharedFlow with no replay and no buffer: emit suspends until every current
     * collector takes the value, and an emission made while nobody collects is lost.
     */
    internal val refreshChannel = MutableSharedFlow<Unit>()
    val refreshFlow: SharedFlow<Unit> = refreshChannel.asSharedFlow()

    internal val mutableDialogEvent = MutableLiveData<Event2<Unit>>()
    val dialogEvent: LiveData<Event2<Unit>> = mutableDialogEvent

    private val mutableCountEvent = MutableLiveData<Int>()
    val countEvent: LiveData<Int> = mutableCountEvent

    internal val mutableBannerEvent = MutableLiveData<Event2<Unit>>()
    val bannerEvent: LiveData<Event2<Unit>> = mutableBannerEvent

    internal val mutableGenreStoryEvent = MutableLiveData<Event2<ReadingStoryMoreInfo>>()
    val genreStoryEvent: LiveData<Event2<ReadingStoryMoreInfo>> = mutableGenreStoryEvent

    internal val mutableCategoryEvent = MutableLiveData<Event2<Pair<List<GenreInfo>, GenreInfo?>>>()
    val categoryEvent: LiveData<Event2<Pair<List<GenreInfo>, GenreInfo?>>> = mutableCategoryEvent

    internal val mutableSnackbarEvent = MutableLiveData<Event2<Unit>>()
    val snackbarEvent: LiveData<Event2<Unit>> = mutableSnackbarEvent

    /**
     * Seeded with currentTab(), the same fallback updateTab uses when it is given a null tab.
     */
    internal val mutableWeekdayTab = MutableLiveData<WeekdayTab>(currentTab())
    val weekdayTab: LiveData<WeekdayTab> = mutableWeekdayTab

    internal val mutableCount = MutableLiveData(0)
    val count: LiveData<Int> = mutableCount

    internal val mutableToastEvent = MutableLiveData<Event2<Triple<String, String, Boolean>>>()
    val toastEvent: LiveData<Event2<Triple<String, String, Boolean>>> = mutableToastEvent

    internal val mutableFavoriteEvent = MutableLiveData<Event2<Pair<String, Boolean>>>()
    val favoriteEvent: LiveData<Event2<Pair<String, Boolean>>> = mutableFavoriteEvent

    /** True while the toolbar shows white icons over the banner. */
    internal val mutableWhiteToolbar = MutableLiveData<Boolean>()
    val whiteToolbar: LiveData<Boolean> = mutableWhiteToolbar
    /**
     * A plain var, not LiveData, so changing it notifies no observer.
     */
    var isBlackToolbar = false

    internal val mutableNotificationPermissionEvent = MutableLiveData<Event2<Unit>>()
    val notificationPermissionEvent: LiveData<Event2<Unit>> = mutableNotificationPermissionEvent

    internal val mutableMessageEvent = MutableLiveData<Event2<TextResource>>()
    val messageEvent: LiveData<Event2<TextResource>> = mutableMessageEvent

    val storyListFlow: Flow<PagingData<GridItem>>

    val genreFlow: Flow<PagingData<HomeSectionItem>>

    init {
        // Both paging streams are merged with a reset stream that emits empty pages
        val clearChannel = Channel<Unit>(Channel.CONFLATED)
        // flattenMerge collects the reset stream and the paging stream concurrently and emits
        // pages from either. flatMapLatest cancels the previous repository flow whenever a new tab
        // state arrives. cachedIn keeps the loaded pages in viewModelScope so a re-subscribing
        // screen does not refetch them. A null sort is sent as DEFAULT_SORT_TYPE. LiveData.asFlow
        // emits nothing until the state has a value.
        storyListFlow = flowOf(
            clearChannel.receiveAsFlow().map { PagingData.empty<GridItem>() },
            weekdayTabState.asFlow()
                .flatMapLatest { state ->
                    storyPagingRepository.loadWeekdayTabStoryCoverPagingData(
                        state.weekday, state.genreId, state.sort ?: DEFAULT_SORT_TYPE, state.directAd
                    )
                }
                .cachedIn(viewModelScope)
        ).flattenMerge()
        // Same shape as storyListFlow and driven by the same state; the adult tab's stories use
        // only its ad context.
        genreFlow = flowOf(
            clearChannel.receiveAsFlow().map { PagingData.empty<HomeSectionItem>() },
            weekdayTabState.asFlow()
                .flatMapLatest { state ->
                    storyPagingRepository.loadAdultTabStoryCoverPagingData(state.directAd)
                }
                .cachedIn(viewModelScope)
        ).flattenMerge()
    }

    internal val pendingMap = mutableMapOf<String, Flow<PagingData<HomeSectionItem>>>()
    /**
     * Uncaught exceptions in coroutines launched here clear the loading flag instead of crashing.
     * postValue is used because those coroutines may run on Dispatchers.IO. The scope inherits
     * viewModelScope's SupervisorJob, so one failing job leaves its siblings running, and all of
     * them are cancelled when the model is cleared.
     */
    internal val scope = viewModelScope + CoroutineExceptionHandler { _, _ ->
        mutableLoadingFlag.postValue(false)
    }

    /**
     * Property initializers and init blocks run in source order, so scope must stay declared above
     * this block.
     */
    init {
        // Initial load of the home screen
        scope.launch { initialLoad() }
    }

    /**
     * onCleared sets this to null, and trackBannerClick and trackStoryClick log only while it is
     * non-null.
     */
    internal var historyRepository: HistoryEventTracker? = HistoryEventTracker()

    init {
        // Adult certification events
        scope.launch { collectAdultCertificationEvent() }
        // Cached user updates
        scope.launch { collectCachedUserFlow() }
    }

    /**
     * sortedWith is stable, so sections that the comparator treats as equal keep their input
     * order. It returns a new list and leaves the argument untouched.
     */
    private fun <T> sortByOrder(list: List<T>): List<T> = list.sortedWith(HomeSectionOrderComparator())

    override fun onCleared() {
        super.onCleared()
        // After this, the tracking methods become no-ops for any late click callbacks.
        historyRepository = null
    }

    /**
     * onCompletion runs on success, failure and cancellation alike, so the loading flag is cleared
     * on every path. Each value the delete flow emits triggers updateReadingStory, which reloads
     * the main tab as a pull-to-refresh on Dispatchers.IO. Setting .value here works because scope
     * inherits the main dispatcher from viewModelScope.
     */
    fun deleteReadingStory(readingId: Int): Job = scope.launch {
        deleteReadingStoryUseCase(ReadingParams.Param(readingId))
            .onStart { mutableLoadingFlag.value = true }
            .onCompletion { mutableLoadingFlag.value = false }
            .collectLatest { updateReadingStory() }
    }

    /**
     * Returns null when no tab state exists. It returns "전체" when the state has no genre id, when
     * genres is null, or when no genre matches. For example, genreId "3" with genres holding only
     * ids "1" and "2" yields "전체".
     */
    fun getGenreGaText(): String? {
        val state = weekdayTabState.value ?: return null
        val genreId = state.genreId ?: return "전체"
        return genres?.find { it.id == genreId }?.gaText ?: "전체"
    }

    fun getSortGaText(): String? {
        // The elvis return inside the when subject exits the whole function, so a missing state or
        // a null sort yields null. Sort types other than the two listed also yield null.
        return when (weekdayTabState.value?.sort ?: return null) {
            DEFAULT_SORT_TYPE -> "인기순"
            HomeSortTypeModel.PUBLISHED_DESC -> "최신순"
            else -> null
        }
    }

    fun navigateToStoryDetails(storyId: Int, playType: PlayType, section: String, position: Int? = null, label: String = "", isGaRequired: Boolean = false) {
        // Web novels go to their own destination without the weekday sort and filter GA
        // parameters. Every other play type goes to the common details screen.
        val nav: NavigationEvent = when (playType) {
            PlayType.WebNovel -> NavigationEvent.ToWebNovelDetails(
                from = R.id.mainNavWebNovelDetails,
                storyId = storyId,
                sectionGaParam = section,
                indexGaParam = position,
                labelGaParam = label
            )
            else -> {
                // The sort and genre GA texts are computed only on request. Otherwise both
                // parameters are sent as null.
                val genreGaText = if (isGaRequired) getGenreGaText() else null
                val sortGaText = if (isGaRequired) getSortGaText() else null
                NavigationEvent.ToDetails(
                    from = R.id.mainNavDetails,
                    storyId = storyId,
                    sectionGaParam = section,
                    indexGaParam = position,
                    weekdayOrderGAParam = sortGaText,
                    weekdayFilterGAParam = genreGaText,
                    labelGaParam = label
                )
            }
        }
        // Assigning .value requires the main thread, so this method must be called from the UI.
        mutableNavigationEvent.value = Event2(nav)
    }

    /**
     * Runs on Dispatchers.IO and returns the Job so the caller can wait for or cancel the reload.
     */
    fun loadMainTab(isPullToRefresh: Boolean): Job = scope.launch(Dispatchers.IO) { loadMainTabSectionItems(isPullToRefresh) }

    fun loadWeekdayTabTotalCount() {
        scope.launch(Dispatchers.IO) { fetchWeekdayTabTotalCount() }
    }

    /**
     * Native ads inside the current section items are destroyed and their references cleared, so
     * the destroyed view does not keep them. Setting them to null also stops a second
     * onDestroyView from destroying the same ad twice. Only two places are searched: the ad field
     * of TripleStoryRowWithAdmobNative, and ad covers inside HorizontalListStories. The items stay
     * in sectionItems.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val items = sectionItems.value ?: return
        for (item in items) {
            when (item) {
                is HomeSectionItem2.TripleStoryRowWithAdmobNative -> {
                    item.nativeAd?.destroy()
                    item.nativeAd = null
                }
                is HomeSectionItem2.HorizontalListStories -> {
                    for (story in item.stories) {
                        if (story is StoryCoverItem.BigAdmobStoryCover) {
                            story.nativeAd?.destroy()
                            story.nativeAd = null
                        } else if (story is StoryCoverItem.SmallAdmobStoryCover) {
                            story.nativeAd?.destroy()
                            story.nativeAd = null
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Logs the banner id and type label only while historyRepository is set, that is, until
     * onCleared.
     */
    fun trackBannerClick(id: Int, type: BannerType) {
        if (historyRepository != null) {
            "click_home_top_banner".logEvent(
                Pair("banner_id", id.toString()),
                Pair("banner_type", type.label)
            )
        }
    }

    fun trackStoryClick(storyId: Int, index: Int, playType: PlayType, section: String, storyName: String, label: String, status: String, includeGenreTab: Boolean) {
        // Clicks from any non-banner section are logged. A banner click is logged only while
        // initialLoadDone is false. With includeGenreTab set, the current sort and genre GA texts
        // are attached; otherwise both are null.
        if (section != HomeListSection.Banner.sectionId || !initialLoadDone) {
            if (historyRepository != null) {
                MainTabEventLog.viewStoryThumbnail(
                    section,
                    storyName,
                    storyId,
                    index,
                    if (includeGenreTab) getSortGaText() else null,
                    playType,
                    label,
                    status,
                    if (includeGenreTab) getGenreGaText() else null
                )
            }
        }
    }

    fun updateTab(tab: WeekdayTab?, genreId: String?, sort: HomeSortTypeModel?) {
        // Posts a new state only when one of the three values differs from the current state. The
        // raw tab is compared, so calling with a null tab when the state already holds
        // currentTab() still posts, because null differs from that weekday. postValue is
        // asynchronous: two quick calls both compare against the old state, and only the last
        // value posted is delivered.
        if (!(tab == weekdayTabState.value?.weekday && genreId == weekdayTabState.value?.genreId && sort == weekdayTabState.value?.sort)) {
            mutableWeekdayTabState.postValue(
                WeekDayTabParameterState(
                    weekday = tab ?: currentTab(),
                    genreId = genreId,
                    sort = sort
                )
            )
        }
    }

    /**
     * Both toolbar actions pass ScreenCoverConfig.HOME.sectionGaParam as the originating section
     * and must run on the main thread.
     */
    fun onClickNotification() {
        mutableNavigationEvent.value = Event2(
            NavigationEvent.ToNotification(R.id.action_mainBottomNavHome_to_navNotification, ScreenCoverConfig.HOME.sectionGaParam, null)
        )
    }

    fun onClickSearch() {
        mutableNavigationEvent.value = Event2(
            NavigationEvent.ToSearch(R.id.action_mainBottomNavHome_to_navSearch, ScreenCoverConfig.HOME.sectionGaParam)
        )
    }

    /** Reloads the home from the start (RefreshJob). */
    fun refresh() = RefreshJob(this).execute()

    /** Anonymous users are sent to login first (RedirectStoreJob). */
    fun onClickStore(): Job = scope.launch { RedirectStoreJob(this@HomeViewModel).execute() }

    /** Offers the notification opt-in popup at most once (ProcNotificationCustomPopupJob). */
    fun procNotificationCustomPopup(): Job = scope.launch { ProcNotificationCustomPopupJob(this@HomeViewModel).execute() }

    fun updateFavoriteStories() {
        scope.launch { }
    }

    /**
     * Nothing happens before any items are loaded. Notification items are removed when the user
     * has closed the notification banner, or when the network monitor's isEnabled reports true. In
     * every other case the list is left as it is.
     */
    fun removeLoadingItem() {
        if (sectionItems.value == null) return
        val currentItems = sectionItems.value ?: emptyList()
        if (configUseCase.isNotificationBannerClosed()) {
            val filtered = mutableListOf<HomeSectionItem2>()
            for (item in currentItems) {
                if (item !is HomeSectionItem2.Notification) {
                    filtered.add(item)
                }
            }
            // A new list is assigned rather than the old one being edited, so observers receive a
            // fresh instance. This also requires the main thread.
            mutableSectionItems.value = filtered
        } else if (notificationManagerCompat.isEnabled()) {
            val filtered = mutableListOf<HomeSectionItem2>()
            for (item in currentItems) {
                if (item !is HomeSectionItem2.Notification) {
                    filtered.add(item)
                }
            }
            mutableSectionItems.value = filtered
        }
    }

    /**
     * Reloads the main tab as if by pull-to-refresh, which is how deleteReadingStory refreshes the
     * reading section after a delete.
     */
    fun updateReadingStory() {
        scope.launch(Dispatchers.IO) { loadMainTabSectionItems(true) }
    }

    fun updateUserGenerationStories() {
        scope.launch(Dispatchers.IO) { }
    }

    companion object {
        /**
         * Used when the tab state has no sort: the weekday paging request falls back to it, and
         * getSortGaText maps it to "인기순".
         */
        val DEFAULT_SORT_TYPE = HomeSortTypeModel.DAILY_RANK_ASC
    }
}
