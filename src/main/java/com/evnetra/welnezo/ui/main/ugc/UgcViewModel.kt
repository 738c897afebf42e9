/*
 * Drives the user-story screen: it builds the ordered tab list from the tab use case and the
 * current user, and publishes it in tabFlow along with one cached paging flow per tab, keyed by
 * tab item. Tabs reload when the user flow reports a change; a new sort or play type rebuilds
 * every tab's paging flow and asks the list to scroll to the top. Click handlers read
 * tabFlow.value, log analytics only while historyTracker is non-null, and send navigation,
 * login-redirect, filter and error signals as one-shot Event2 values in LiveData. Both onCleared
 * and the tab reload depend on this shared state, so tabStateFlow must be updated before
 * refreshPagingFlows runs.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.model.UgcContest
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.model.UgcTab
import com.evnetra.welnezo.model.UgcTodayBestStoryCover
import com.evnetra.welnezo.model.distinctUntilRefreshDataChanged
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.history.HistoryEventTracker
import com.evnetra.welnezo.ui.main.ugc.stories.paging.UgcStoryPagingRepositoryImpl
import com.evnetra.welnezo.usecase.impl.UgcTabUseCaseImpl
import com.evnetra.welnezo.model.UgcStoryCover
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import app.request2.PreferenceStore
import com.evnetra.welnezo.usecase.UserFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import event.Event2
import ui.base.DisposableViewModel
import app.mapper2.ProfileMapperDeps
import app.mapper2.UserMapper
import analytics.AnalyticsLogger
import app.mapper3.UgcTabItem
import app.welnezo.ending.ErrorState
import text.LiteralText

@HiltViewModel
class UgcViewModel @Inject constructor(
    val ugcTabUseCase: UgcTabUseCaseImpl,
    val pagingSourceFactory: UgcStoryPagingRepositoryImpl,
    val userUseCase: UserFlowUseCaseImpl,
    val configUseCase: PreferenceStore,
    val userFlowProvider: CurrentUserUseCaseImpl,
    val userMapper: UserMapper,
    val ugcTabMapper: ProfileMapperDeps
) : DisposableViewModel() {

    /**
     * Holds a default UgcTab() until the first tab load finishes; click handlers read it
     * synchronously through tabFlow.value.
     */
    private val tabStateFlow: MutableStateFlow<UgcTab> = MutableStateFlow(UgcTab())
    val tabFlow: StateFlow<UgcTab> = tabStateFlow.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every active collector has taken the
     * value, which is why each emission is launched in ugcScope rather than made from a click
     * handler.
     */
    val scrollToTopEventFlow = MutableSharedFlow<Unit>()
    val scrollToTopEvents = scrollToTopEventFlow.asSharedFlow()

    /**
     * Carries the index of the clicked pager tab, with the same emission rules as the
     * scroll-to-top flow.
     */
    val pagerTabEventFlow = MutableSharedFlow<Int>()
    val pagerTabEvents = pagerTabEventFlow.asSharedFlow()

    /**
     * The Live-suffixed names below are the same MutableLiveData objects, not read-only views.
     */
    val navigationEvents = MutableLiveData<Event2<NavigationEvent>>()
    val navigationEventsLive: MutableLiveData<Event2<NavigationEvent>> = navigationEvents
    val loginRedirectEvents = MutableLiveData<Event2<Boolean>>()
    val loginRedirectEventsLive: MutableLiveData<Event2<Boolean>> = loginRedirectEvents

    /**
     * The map is always replaced, never mutated in place; a StateFlow only emits when the new
     * value differs from the old one, so editing the map in place would not reach collectors.
     */
    private val tabPagingFlows = MutableStateFlow<MutableMap<UgcTabItem, Flow<PagingData<UgcStoryCover>>>>(mutableMapOf())
    val tabPagingFlowsState = tabPagingFlows.asStateFlow()

    val playTypeEvents = MutableLiveData<Event2<UgcPlayType>>()
    val playTypeEventsLive: MutableLiveData<Event2<UgcPlayType>> = playTypeEvents

    val stringEvents = MutableLiveData<Event2<String>>()
    val stringEventsLive: MutableLiveData<Event2<String>> = stringEvents

    val errorEvents = MutableLiveData<Event2<ErrorState>>()
    val errorEventsLive: MutableLiveData<Event2<ErrorState>> = errorEvents

    /**
     * Acts as the switch for analytics logging: onCleared sets it to null, so logging blocks
     * guarded by ?.run are skipped after that.
     */
    internal var historyTracker: HistoryEventTracker? = HistoryEventTracker()

    // viewModelScope extended with this view model's exception handler
    val ugcScope = viewModelScope + UgcExceptionHandler(this)

    /**
     * Keeps the running tab load so that a new call can cancel it and only one load publishes
     * results.
     */
    private var loadTabsJob: Job? = null

    init {
        // Runs for the view model's lifetime: each user value that passes
        // distinctUntilRefreshDataChanged triggers a tab reload, and collectLatest drops the work
        // started for an older value.
        ugcScope.launch {
            userFlowProvider(Unit).map {
                userMapper.toUser(it)
            }.distinctUntilRefreshDataChanged().collectLatest {
                loadUgcTabs()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        historyTracker = null
    }

    /**
     * Builds flows from the tabs it is given rather than from tabFlow, so it can run with a list
     * that has not been published yet; cachedIn(viewModelScope) lets collectors that subscribe
     * again reuse pages already loaded.
     */
    fun updatePagingFlows(sortTypeId: String, playTypeId: String?, tabs: List<UgcTabItem>) {
        val flows = mutableMapOf<UgcTabItem, Flow<PagingData<UgcStoryCover>>>()
        tabs.forEach { tab ->
            flows[tab] = pagingSourceFactory.loadUgcStories(tab, sortTypeId, playTypeId)
                .cachedIn(viewModelScope)
        }
        tabPagingFlows.value = flows
    }

    fun loadUgcTabs() {
        // Cancelling first keeps an older load from overwriting the result of a newer one.
        loadTabsJob?.cancel()
        loadTabsJob = ugcScope.launch {
            ugcTabUseCase.execute(Unit).collectLatest { entity ->
                with(ugcTabMapper) {
                    val user = userMapper.toUser(entity.userEntity)
                    val genres = entity.genres
                    val interactiveContestFirst = entity.interactiveContestFirst
                    val interactiveContestEnabled = entity.interactiveContestEnabled
                    val webNovelContestEnabled = entity.webNovelContestEnabled
                    val isTester = user.isTester
                    val isAdult = user.isCertifiedAdult
                    val enableAdultTab = entity.enableAdultTab
                    // Example: interactiveContestFirst false, tester, adult tab enabled, certified
                    // adult, genres A and B gives Total, WebNovelContest, InteractiveContest,
                    // AdultChallenge, A, B; the same setup for a non-tester, non-adult with both
                    // contests disabled gives Total, A, B, AdultChallenge.
                    val tabs = mutableListOf<UgcTabItem>()
                    tabs.add(UgcTabItem.TotalTab)
                    // Testers always see both contest tabs; the entity decides which comes first
                    if (interactiveContestFirst) {
                        if (interactiveContestEnabled || isTester) {
                            tabs.add(UgcTabItem.InteractiveContestTab)
                        }
                        if (webNovelContestEnabled || isTester) {
                            tabs.add(UgcTabItem.WebNovelContestTab)
                        }
                    } else {
                        if (webNovelContestEnabled || isTester) {
                            tabs.add(UgcTabItem.WebNovelContestTab)
                        }
                        if (interactiveContestEnabled || isTester) {
                            tabs.add(UgcTabItem.InteractiveContestTab)
                        }
                    }
                    // Certified adults get the adult tab before the genres, everyone else after them
                    if (enableAdultTab && isAdult) {
                        tabs.add(UgcTabItem.AdultChallengeTab)
                    }
                    tabs.addAll(genres.map {
                        UgcTabItem.FilteredGenre(
                            id = it.genreTabEntity.id,
                            displayText = genreMapper.from(it.genreTabEntity.text) ?: LiteralText(""),
                            gaArgument = it.genreTabEntity.gaArgument,
                            showFilter = it.showFilter
                        )
                    })
                    if (enableAdultTab && !isAdult) {
                        tabs.add(UgcTabItem.AdultChallengeTab)
                    }
                    val sortType = UgcSortType.getTypeById(entity.currentSortTypeId)
                    val playType = UgcPlayType.getTypeById(entity.currentPlayTypeId)
                    val contest = entity.notices.map {
                        UgcContest(
                            title = it.title,
                            titleStyleText = it.titleStyleText,
                            link = it.link
                        )
                    }
                    val todayBest = entity.todayBest.map {
                        UgcTodayBestStoryCover(
                            storyId = it.storyId,
                            title = it.title,
                            imgUrl = it.imgUrl,
                            genre = genreMapper.from(it.genre) ?: LiteralText(""),
                            playType = PlayType.valueOf(it.playType.name),
                            isAdult = it.isAdult
                        )
                    }
                    val newTabs = UgcTab(
                        tabs = tabs,
                        todayBest = todayBest,
                        notices = contest,
                        sortType = sortType,
                        playType = playType,
                        loading = false
                    )
                    // The state is published first, then the paging flows are built from the same
                    // newTabs values, so the map keys match the tabs now in tabFlow.
                    tabStateFlow.value = newTabs
                    updatePagingFlows(
                        newTabs.sortType.typeId,
                        newTabs.playType.playType.playTypeValue,
                        newTabs.tabs
                    )
                }
            }
        }
    }

    fun onClickPlayTypeFilter() {
        // LiveData.setValue must run on the main thread, which holds for a click handler; the
        // event carries the play type currently selected.
        playTypeEvents.setValue(Event2(tabFlow.value.playType))
        historyTracker?.run {
            AnalyticsLogger.logEvent("touch_challenge_content_type_filter")
        }
    }

    fun onSortTypeSelected(newSortType: UgcSortType) {
        historyTracker?.run {
            AnalyticsLogger.logEvent(
                "touch_challenge_sort",
                "sort" to newSortType.typeId
            )
        }
        // Analytics are logged above even when the same sort is picked again; only a different
        // sort updates the state, reloads, scrolls and saves.
        tabFlow.value.let { value ->
            val sortType = value.sortType
            val playType = value.playType
            if (newSortType != sortType) {
                val newTab = value.copy(sortType = newSortType)
                // The state must be updated before refreshPagingFlows runs, because that method
                // reads the tab list from tabFlow; the new sort id is also passed in directly.
                tabStateFlow.value = newTab
                refreshPagingFlows(newSortType.typeId, playType.playType.playTypeValue)
                ugcScope.launch {
                    scrollToTopEventFlow.emit(Unit)
                }
                // Saves the chosen sort id as the default through the preference store.
                configUseCase.setDefaultTypeId(newSortType.typeId)
            }
        }
    }

    fun onClickPagerTab(index: Int) {
        ugcScope.launch {
            // The index is emitted even when it is out of range; getOrNull then just skips the
            // analytics log.
            pagerTabEventFlow.emit(index)
            tabFlow.value.tabs.getOrNull(index)?.let { tab ->
                historyTracker?.run {
                    // Genre tabs are logged by their id, every other tab by its gaArgument.
                    val genre = when (tab) {
                        is UgcTabItem.FilteredGenre -> {
                            tab.id
                        }
                        else -> {
                            tab.gaArgument
                        }
                    }
                    AnalyticsLogger.logEvent("touch_challenge_genre", "genre" to genre)
                }
            }
        }
    }

    fun redirectProfile() {
        ugcScope.launch {
            // onStart and onCompletion send true and then false through loginRedirectEvents;
            // onCompletion also runs when the flow fails or is cancelled. setValue is allowed
            // inside collect because viewModelScope runs on the main dispatcher.
            userUseCase(UserFlowUseCase.UsingCacheParams(useCacheData = true))
                .onStart {
                    emitLoginRedirect(true)
                }
                .onCompletion {
                    emitLoginRedirect(false)
                }.collect {
                    // Anonymous users are sent to login; signed-in users go to their profile.
                    if (it.isAnonymous) {
                        navigationEvents.setValue(
                            Event2(NavigationEvent.ToLogin(R.id.action_mainBottomNavUgc_to_navLogin, false))
                        )
                    } else {
                        navigationEvents.setValue(
                            Event2(NavigationEvent.ToProfile(R.id.action_mainBottomNavUgc_to_mainNavProfile))
                        )
                    }
                }
        }
    }

    /**
     * Follows the same pattern as redirectProfile, but signed-in users go to the store.
     */
    fun redirectStore() {
        ugcScope.launch {
            userUseCase(UserFlowUseCase.UsingCacheParams(useCacheData = true))
                .onStart {
                    emitLoginRedirect(true)
                }
                .onCompletion {
                    emitLoginRedirect(false)
                }.collect {
                    if (it.isAnonymous) {
                        navigationEvents.setValue(
                            Event2(NavigationEvent.ToLogin(R.id.action_mainBottomNavUgc_to_navLogin, false))
                        )
                    } else {
                        navigationEvents.setValue(
                            Event2(NavigationEvent.ToStore(R.id.action_mainBottomNavUgc_to_navStore))
                        )
                    }
                }
        }
    }

    fun navigateToDetail(storyId: Int, playType: PlayType, arg: DetailSectionEventArg) {
        // Web novels open their own details destination; every other play type uses the common
        // details screen, and both receive the section's analytics value.
        when (playType) {
            PlayType.WebNovel -> {
                navigationEvents.setValue(
                    Event2(
                        NavigationEvent.ToWebNovelDetails(
                            R.id.action_mainBottomNavUgc_to_mainNavWebNovelDetails, storyId, sectionGaParam = arg.value
                        )
                    )
                )
            }
            else -> {
                navigationEvents.setValue(
                    Event2(
                        NavigationEvent.ToDetails(
                            R.id.action_mainBottomNavUgc_to_mainNavDetails, storyId, sectionGaParam = arg.value
                        )
                    )
                )
            }
        }
    }

    /**
     * postValue lets this be called from any thread; network failures only produce an error state,
     * while any other throwable is also reported to Crashlytics.
     */
    fun handleError(exception: Throwable) {
        when (exception) {
            is WelneZoException.NetworkException -> {
                errorEvents.postValue(Event2(ErrorState.NetworkError(0)))
            }
            else -> {
                errorEvents.postValue(Event2(ErrorState.NormalError(null)))
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    fun refreshTabs() {
        // Rebuilds paging flows for the tabs, sort and play type already in tabFlow, without
        // fetching the tab list again.
        refreshPagingFlows(tabFlow.value.sortType.typeId, tabFlow.value.playType.playType.playTypeValue)
    }

    /**
     * Asks the list of the current tab to scroll to the top; lost when nothing collects.
     */
    fun moveScrollToTopEvent() {
        ugcScope.launch {
            scrollToTopEventFlow.emit(Unit)
        }
    }

    fun onClickScrollToTop() {
        moveScrollToTopEvent()
    }

    /**
     * The write button opens the profile (or login); there is no editor in the app.
     */
    fun onClickUgcContributeButton() {
        historyTracker?.run {
            AnalyticsLogger.logEvent("touch_challenge_write_button")
        }
        redirectProfile()
    }

    fun onStoryClick(cover: UgcStoryCover) {
        // Stories opened from this list are always tagged with the UGC_LIST section argument.
        navigateToDetail(cover.storyId, cover.playType, DetailSectionEventArg.UGC_LIST)
    }

    /**
     * A new play type filter reloads every tab with the current sort, as a new sort does; picking
     * the current one changes nothing.
     */
    fun changePlayType(newPlayType: UgcPlayType) {
        tabFlow.value.let { value ->
            if (newPlayType != value.playType) {
                tabStateFlow.value = value.copy(playType = newPlayType)
                refreshPagingFlows(value.sortType.typeId, newPlayType.playType.playTypeValue)
                moveScrollToTopEvent()
            }
        }
    }

    fun emitLoginRedirect(value: Boolean) {
        // Must be called on the main thread because it uses setValue.
        loginRedirectEvents.setValue(Event2(value))
    }

    /**
     * Differs from updatePagingFlows only in taking its tabs from tabFlow.value, so callers that
     * change sort or play type must publish the new state before calling it.
     */
    fun refreshPagingFlows(sortTypeId: String, playTypeId: String?) {
        val flows = mutableMapOf<UgcTabItem, Flow<PagingData<UgcStoryCover>>>()
        tabFlow.value.tabs.forEach { tab ->
            flows[tab] = pagingSourceFactory.loadUgcStories(tab, sortTypeId, playTypeId)
                .cachedIn(viewModelScope)
        }
        tabPagingFlows.value = flows
    }
}
