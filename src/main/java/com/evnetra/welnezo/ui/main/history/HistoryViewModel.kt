/*
 * Runs the history tab screen. It merges the reading history, the cached user and a banner ad into
 * one HistoryState flow, and turns taps into navigation, bottom-sheet and scroll events for the
 * UI. load() combines the three sources and rewrites the state on each emission. A Mutex keeps
 * writes from the load and from the single-section refreshes from interleaving. retry() cancels
 * the running load and starts a fresh one, and a watcher on the cached user triggers it. The
 * reading and favourite sections can be refreshed on their own, but only once the state is no
 * longer loading.
 */
package com.evnetra.welnezo.ui.main.history

import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import quatatra.CategoryBase
import quatatra.LabelKind
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.evnetra.welnezo.R.id.action_mainBottomNavHistory_to_mainNavDetails
import com.evnetra.welnezo.R.id.action_mainBottomNavHistory_to_mainNavWebNovelDetails
import com.evnetra.welnezo.R.id.action_mainBottomNavHistory_to_navLogin
import com.evnetra.welnezo.R.id.action_mainBottomNavHistory_to_navStore
import com.evnetra.welnezo.R.id.navMoreStories
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAdType
import com.evnetra.welnezo.model.HistoryBottomSheet
import com.evnetra.welnezo.model.asEntity
import com.evnetra.welnezo.model.distinctUntilRefreshDataChanged
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.history.paging.repository.HistoryEndingCollectionPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.impl.DeleteReadingStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHistoryTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabReadingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMainTabFavoriteStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetRandomStoryIdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import app.welnezo.ending.ErrorState
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.mapper2.DirectAdMapper
import app.mapper2.HomeSectionMapper
import app.mapper2.UserMapper
import app.ui.history.HistoryState
import app.request2.DirectAdParams
import app.request2.ReadingParams
import com.evnetra.welnezo.usecase.DirectAdUseCase
import app.request2.PlayTypeQuery
import com.evnetra.welnezo.usecase.HistoryReadingFlowUseCase
import com.evnetra.welnezo.usecase.GetHomeMainTabReadingStoryCoverUseCase
import com.evnetra.welnezo.usecase.UserFlowUseCase
import ui.base.DisposableViewModel

/**
 * Takes concrete use-case implementations and keeps most of them below under narrower interface
 * types, so the class body only uses the invoke signatures those interfaces declare.
 */
class HistoryViewModel(
    readingFlowUseCase: GetHistoryTabUseCaseImpl,
    private val historySectionMapper: HomeSectionMapper,
    userFlowUseCase: UserFlowUseCaseImpl,
    randomDetailsUseCase: GetRandomStoryIdUseCaseImpl,
    readingListUseCase: GetHomeMainTabReadingStoryCoverUseCaseImpl,
    favoriteListUseCase: GetMainTabFavoriteStoryCoverUseCaseImpl,
    bannerAdUseCase: DirectAdUseCaseImpl,
    deleteReadingUseCase: DeleteReadingStoryUseCaseImpl,
    serviceUseCase: ServiceUseCaseImpl,
    private val userRepository: CurrentUserUseCaseImpl,
    private val directAdMapper: DirectAdMapper,
    private val userMapper: UserMapper,
    historyRepository: HistoryEndingCollectionPagingRepositoryImpl
) : DisposableViewModel() {

    /**
     * Cached from the latest load emission so the single-section refreshes can map sections
     * without reading the user again; both stay null until the first emission, and the refreshes
     * then fall back to false for the flag.
     */
    private var userName: String? = null
    private var isUserAnonymous: Boolean? = null

    private val readingFlowUseCase: HistoryReadingFlowUseCase = readingFlowUseCase
    private val userFlowUseCase: UserFlowUseCase = userFlowUseCase
    private val randomDetailsUseCase: PlayTypeQuery = randomDetailsUseCase
    private val readingListUseCase: GetHomeMainTabReadingStoryCoverUseCase = readingListUseCase
    /**
     * Unlike its neighbours, this one keeps its concrete type.
     */
    private val favoriteListUseCase: GetMainTabFavoriteStoryCoverUseCaseImpl = favoriteListUseCase
    private val bannerAdUseCase: DirectAdUseCase = bannerAdUseCase
    private val deleteReadingUseCase: ReadingParams = deleteReadingUseCase

    /**
     * Single screen state, written only through updateState so every write is serialized by the
     * mutex.
     */
    private val _uiState = MutableStateFlow(HistoryState())
    val uiState: StateFlow<HistoryState> = _uiState.asStateFlow()

    private val _navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    /**
     * The public property exposes the same MutableLiveData, so code outside the view model can
     * post to it as well.
     */
    val navigationEvents: MutableLiveData<Event<NavigationEvent>> = _navigationEvents

    private val _bottomSheetEvents = MutableLiveData<Event<HistoryBottomSheet>>()
    val bottomSheetEvents: MutableLiveData<Event<HistoryBottomSheet>> = _bottomSheetEvents

    val heroEvents = MutableLiveData<Event<ErrorState>>()
    val heroMessageEvents: LiveData<Event<ErrorState>> = heroEvents

    val loadingEvents2 = MutableLiveData<Event<Unit>>()

    // Links of tapped banners, opened by the fragment.
    val openLinkEvents = MutableLiveData<Event<String>>()

    /**
     * With no replay and no extra buffer, emit suspends until every current collector has taken
     * the signal, and a signal sent while nobody collects is simply lost.
     */
    private val _scrollToTopEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 0)
    val scrollToTopEvents: SharedFlow<Unit> = _scrollToTopEvents.asSharedFlow()

    /**
     * A one-slot buffer with DROP_OLDEST means tryEmit in retry() never suspends and never fails;
     * a burst of three retries leaves a slow collector with only the newest signal pending.
     */
    private val _retrySignals = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val retrySignals: SharedFlow<Unit> = _retrySignals.asSharedFlow()

    /**
     * Adds a HistoryExceptionHandler built from this view model to viewModelScope's context, so
     * coroutines launched here are cancelled with the view model and their uncaught failures reach
     * that handler.
     */
    private val coroutineScope = viewModelScope + HistoryExceptionHandler(this)
    private val mutex = Mutex()
    /**
     * Holds the running load so retry() can cancel it before starting another; otherwise two
     * combine collectors would write the state at once.
     */
    private var loadJob: Job? = null
    /**
     * Cleared in onCleared; redirectStore logs the store tap only while this is non-null.
     */
    internal var historyEventTracker: HistoryEventTracker? = HistoryEventTracker()

    init {
        // The first load starts as soon as the view model is built, and the user watcher may
        // restart it later through retry().
        loadJob = load()
        collectCachedUserFlow()
    }

    /**
     * cachedIn keeps the loaded pages in viewModelScope so a new collector, for example after a
     * configuration change, reuses them instead of paging from the start; this scope does not
     * carry the HistoryExceptionHandler.
     */
    val historyEndingCollectionPagingData =
        historyRepository.loadHistoryEndingCollectionPagingRepository().cachedIn(viewModelScope)

    /**
     * The action runs inside the lock, so it reads uiState.value only after earlier writers have
     * finished, and each read-copy-write stays atomic among callers of this function.
     */
    private suspend fun updateState(action: () -> HistoryState) {
        mutex.withLock {
            _uiState.value = action()
        }
    }

    override fun onCleared() {
        super.onCleared()
        historyEventTracker = null
    }

    /**
     * Web novels go to their own details destination and every other play type goes to the general
     * details one; both tag the section as history, and label is passed through unchanged (the
     * random-story path sends an empty string).
     */
    fun navigateToDetails(storyId: Int, playType: PlayType, label: String) {
        when (playType) {
            PlayType.WebNovel -> _navigationEvents.value =
                Event(
                    NavigationEvent.ToWebNovelDetails(
                        action_mainBottomNavHistory_to_mainNavWebNovelDetails,
                        storyId,
                        sectionGaParam = DetailSectionEventArg.HISTORY.value,
                        labelGaParam = label
                    )
                )

            else -> _navigationEvents.value = Event(
                NavigationEvent.ToDetails(
                    action_mainBottomNavHistory_to_mainNavDetails,
                    storyId,
                    sectionGaParam = DetailSectionEventArg.HISTORY.value,
                    labelGaParam = label
                )
            )
        }

    }

    /**
     * Marks the state as loading before any source has answered. The flag is cleared only in the
     * state written by the first combined emission, so the section refreshes stay disabled until
     * all three sources have produced a value.
     */
    fun load(): Job = coroutineScope.launch(Dispatchers.IO) {
        updateState { uiState.value.copy(loading = true) }

        // combine waits until each of the three flows has emitted once, then emits a new Triple
        // whenever any of them changes; collectLatest drops mapping work still in progress when a
        // newer Triple arrives.
        combine(
            readingFlowUseCase.invoke(Unit),
            userFlowUseCase.invoke(UserFlowUseCase.UsingCacheParams(true)),
            bannerAdUseCase.invoke(
                DirectAdParams.Param(
                    DirectAdType.History.asEntity(),
                    AdPopcornType.BannerAdPopcornHistoryTab.placementId
                )
            ),
            ::Triple
        )
            .onStart { loadingEvents.postValue(Event(true)) }
            .onCompletion { loadingEvents.postValue(Event(false)) }
            .collectLatest { (historyTab, userEntity, directAdEntity) ->
                val user = userMapper.toUser(userEntity)
                // Stored for updateReadingSection and updateFavoriteSection, which map sections
                // outside this flow.
                userName = user.name
                isUserAnonymous = user.isAnonymous
                updateState {
                    val state = uiState.value
                    // Both sections are rebuilt on every emission, even when only the user or the
                    // ad changed.
                    val readingSection = historySectionMapper.toReadingSection(
                        entity = historyTab.readingSection,
                        username = userEntity.name,
                        isLogin = userEntity.isAnonymous
                    )
                    val likeSection = historySectionMapper.toFavoriteSection(
                        entity = historyTab.likeSection,
                        username = userEntity.name,
                        isLogin = userEntity.isAnonymous
                    )
                    // A null ad entity yields a null adBanner, which clears any banner from an
                    // earlier emission.
                    val directAd = directAdEntity?.let {
                        directAdMapper.toDirectAd(
                            it,
                            ScreenCoverConfig.HISTORY.sectionGaParam,
                            listOf(CategoryBase.HistoryTab.instance, LabelKind.Banner.instance)
                        )
                    }
                    // loading goes false here on every emission, which re-enables the
                    // single-section refreshes.
                    state.copy(
                        loading = false,
                        readingSection = readingSection,
                        likeSection = likeSection,
                        adBanner = directAd
                    )
                }
            }
    }

    // Reloads the screen whenever the cached user's refresh data changes.
    private fun collectCachedUserFlow() {
        // Each change the user flow reports starts retry(), which replaces the running load.
        coroutineScope.launch {
            // Only user changes that pass distinctUntilRefreshDataChanged reach retry, and
            // collectLatest cancels a pending retry launch if a newer change arrives first.
            userRepository(Unit)
                .map { userMapper.toUser(it) }
                .distinctUntilRefreshDataChanged()
                .collectLatest { retry() }
        }
    }

    /**
     * The signal is sent before the restart so collectors of retrySignals hear about the retry
     * before the new load runs; cancelling first ensures only one load writes the state.
     */
    fun retry() {
        coroutineScope.launch {
            _retrySignals.tryEmit(Unit)
            loadJob?.cancel()
            loadJob = load()
        }
    }

    fun onScrollToTopEvent() {
        // emit can suspend until collectors take the signal, so it is launched rather than called
        // directly.
        coroutineScope.launch {
            _scrollToTopEvents.emit(Unit)
        }
    }

    fun navigateToMoreStories(
        sectionId: String,
        analyticsSectionParam: String,
        title: String
    ) {
        // Newlines are removed without adding a space, so "Best\nPicks" becomes "BestPicks".
        val trimmedTitle = title.replace("\n", "")
        val event = NavigationEvent.ToMoreStories(
            navMoreStories,
            sectionId, trimmedTitle, analyticsSectionParam, fromHistoryTab = true
        )
        _navigationEvents.value = Event(event)
    }

    /**
     * Navigates once for every story the use case emits; PlayType.valueOf matches the entity's
     * enum by name and throws IllegalArgumentException if PlayType has no entry with that name.
     */
    fun onClickRandomDetails() {
        coroutineScope.launch {
            randomDetailsUseCase(PlayTypeQuery.Param(PlayTypeEntity.All))
                .onStart { loadingEvents.postValue(Event(true)) }
                .onCompletion { loadingEvents.postValue(Event(false)) }
                .collectLatest { (storyId, playType) ->
                    navigateToDetails(storyId, PlayType.valueOf(playType.name), "")
                }
        }
    }

    /**
     * viewModelScope runs on the main dispatcher, so the loading flag can be set directly here.
     * Each emission from the delete flow triggers a reading-section refresh.
     */
    fun onClickDeleteReading(readingId: Int) {
        coroutineScope.launch {
            deleteReadingUseCase(ReadingParams.Param(readingId))
                .onStart { loadingEvents.value = Event(true) }
                .onCompletion { loadingEvents.value = Event(false) }
                .collectLatest { updateReadingSection() }
        }
    }

    fun updateReadingSection() {
        coroutineScope.launch {
            // Skipped while a full load runs, because that load's next emission rewrites the
            // reading section anyway and the cached user fields may not be set yet.
            if (uiState.value.loading) return@launch
            val section = historySectionMapper.toReadingSection(
                entity = readingListUseCase(),
                username = userName,
                isLogin = isUserAnonymous ?: false
            )
            updateState { uiState.value.copy(readingSection = section) }
        }
    }

    fun updateFavoriteSection() {
        coroutineScope.launch {
            // Same guard as updateReadingSection: a running load will write the favourite section
            // itself.
            if (uiState.value.loading) return@launch
            val section = historySectionMapper.toFavoriteSection(
                entity = favoriteListUseCase.invoke(),
                username = userName,
                isLogin = isUserAnonymous ?: false
            )
            updateState { uiState.value.copy(likeSection = section) }
        }
    }

    fun redirectStore() {
        // The store tap is logged only while the tracker exists, meaning not after onCleared.
        if (historyEventTracker != null) {
            MainTabEventLog.touchStoreTab()
        }
        coroutineScope.launch {
            // Only the first user value from the cache-backed flow is taken. Anonymous users are
            // sent to login with false as its second argument, and everyone else goes to the
            // store.
            userFlowUseCase.invoke(UserFlowUseCase.UsingCacheParams(true)).first().let { user ->
                if (user.isAnonymous) {
                    _navigationEvents.postValue(
                        Event(
                            NavigationEvent.ToLogin(
                                action_mainBottomNavHistory_to_navLogin,
                                false
                            )
                        )
                    )
                } else {
                    _navigationEvents.postValue(
                        Event(NavigationEvent.ToStore(action_mainBottomNavHistory_to_navStore))
                    )
                }
            }
        }
    }
}
