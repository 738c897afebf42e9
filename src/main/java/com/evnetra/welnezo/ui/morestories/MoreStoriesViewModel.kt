/*
 * Turns a requested story section into a stream of paged story lists, together with one-off events
 * for navigation, deletion, messages and ad errors. Setting `requestData` triggers the work: the
 * new value is passed to `loadPagingDataFlow`, which first asks for a direct ad and then picks a
 * repository paging source by section ID. `pagingData` switches to the newest request's flow and
 * is cached in the view model scope. Other methods post `Event` values to LiveData for the screen
 * to observe.
 */
package com.evnetra.welnezo.ui.morestories

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ui.base.BaseViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAdType
import com.evnetra.welnezo.model.asEntity
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.home.list.ReadingStoryMoreInfo
import com.evnetra.welnezo.ui.morestories.paging.repository.MoreStoriesPagingRepository
import com.evnetra.welnezo.ui.morestories.paging.repository.MoreStoriesPagingRepositoryImpl
import com.evnetra.welnezo.usecase.impl.DeleteReadingStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import app.request2.DirectAdParams
import app.request2.PreferenceStore
import app.request2.ReadingParams
import com.evnetra.welnezo.usecase.DirectAdUseCase
import event.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.welnezo.ending.ErrorState

/**
 * Dependencies come in as concrete implementations. The first three are then kept below under
 * narrower types, so the rest of the class only calls them through those types.
 */
class MoreStoriesViewModel(
    pagingRepository: MoreStoriesPagingRepositoryImpl,
    internal val analytics: AnalyticsTracker,
    readingUseCase: DeleteReadingStoryUseCaseImpl,
    directAdUseCase: DirectAdUseCaseImpl,
    internal val configUseCase: PreferenceStore
) : BaseViewModel() {

    private val pagingRepository: MoreStoriesPagingRepositoryImpl = pagingRepository
    private val readingUseCase: ReadingParams = readingUseCase
    /**
     * Called like a function with ad parameters. The flow it returns is read once per request in
     * `loadPagingDataFlow`.
     */
    private val directAdUseCase: DirectAdUseCase = directAdUseCase

    /**
     * All inputs for one list load. Each field is passed unchanged into `loadPagingDataFlow`,
     * except that some sections ignore some fields, such as sort, genre or play type.
     */
    data class RequestData(
        val sectionId: String,
        val genreId: String?,
        val homeSortTypeModel: HomeSortTypeModel,
        val renderType: ListRenderType,
        val showAdmobNative: Boolean,
        val analyticsSectionParam: String,
        val playType: PlayType,
        val fromHistoryTab: Boolean?
    )

    /**
     * Only source of load requests. `pagingData` does nothing until this holds a value, and each
     * new value replaces the previous load.
     */
    private val requestDataLive = MutableLiveData<RequestData>()
    /**
     * Set inside `loadPagingDataFlow` to true or false, depending on which section is requested.
     */
    private val loadingLive = MutableLiveData<Boolean>()
    // View model scope whose uncaught errors are swallowed by the handler
    private val coroutineScope = viewModelScope + CoroutineExceptionHandler { _, _ -> }
    private val navigationEventLive = MutableLiveData<Event<NavigationEvent>>()

    private val directAdEventLive = MutableLiveData<Event<ErrorState>>()
    val directAdEvent = directAdEventLive

    internal val sectionEventLive = MutableLiveData<Event<ReadingStoryMoreInfo>>()
    val sectionEvent = sectionEventLive

    internal val messageEventLive = MutableLiveData<Event<String>>()
    val messageEvent = messageEventLive

    private val deleteEventLive = MutableLiveData<Event<Unit>>()
    val deleteEvent = deleteEventLive

    val requestData = requestDataLive
    val loading = loadingLive
    val navigationEvent = navigationEventLive
    
    /**
     * `flatMapLatest` cancels the paging flow of an older request as soon as a new `RequestData`
     * arrives. `cachedIn(viewModelScope)` lets later collectors share the pages already loaded
     * instead of starting over.
     */
    val pagingData = requestData.asFlow().flatMapLatest {
        loadPagingDataFlow(
            it.sectionId, it.genreId, it.homeSortTypeModel, it.renderType,
            it.showAdmobNative, it.analyticsSectionParam, it.playType, it.fromHistoryTab
        )
    }.cachedIn(viewModelScope)
    internal var initialLoad = true
    /**
     * Starts as a fresh object and is set to null in `onCleared`. Nothing else in this class reads
     * it.
     */
    internal var pagingCache: Any? = Any()

    // Picks the paging source for the requested section; unknown sections get an empty list
    private suspend fun loadPagingDataFlow(
        sectionId: String,
        genreId: String?,
        homeSortTypeModel: HomeSortTypeModel,
        renderType: ListRenderType,
        showAdmobNative: Boolean,
        analyticsSectionParam: String,
        playType: PlayType,
        fromHistoryTab: Boolean?
    ) = directAdUseCase(
        DirectAdParams.Param(DirectAdType.More.asEntity(), AdPopcornType.BannerAdPopcornSectionMore.placementId)
    )
        .catch { directAdEventLive.value = Event(ErrorState.NormalError(null)) }
        .firstOrNull()
        .let { directAd ->
            when (sectionId) {
                // `directAd` is the first value of the ad flow. It is null if that flow completes
                // empty or fails, because `catch` only posts an error event and emits nothing.
                // Either way the section still loads, with null passed as the ad.
                HomeListSection.New.sectionId -> {
                    // Sections served by `loadStoryByUiSection` (New, Monthly, Original, Finished
                    // and Adult), plus Genre, set loading to true. Favorite, Generation, Reading
                    // and WebContestWinner set it to false.
                    loadingLive.value = true
                    pagingRepository.loadStoryByUiSection(
                        HomeListSection.New.queryId, homeSortTypeModel, renderType, directAd,
                        showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                    )
                }
                HomeListSection.Monthly.sectionId -> {
                    loadingLive.value = true
                    pagingRepository.loadStoryByUiSection(
                        HomeListSection.Monthly.queryId, homeSortTypeModel, renderType, directAd,
                        showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                    )
                }
                HomeListSection.Original.sectionId -> {
                    loadingLive.value = true
                    pagingRepository.loadStoryByUiSection(
                        HomeListSection.Original.queryId, homeSortTypeModel, renderType, directAd,
                        showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                    )
                }
                HomeListSection.Finished.sectionId -> {
                    loadingLive.value = true
                    pagingRepository.loadStoryByUiSection(
                        HomeListSection.Finished.queryId, homeSortTypeModel, renderType, directAd,
                        showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                    )
                }
                HomeListSection.Favorite.sectionId -> {
                    loadingLive.value = false
                    // This source takes no `playType`, so the requested play type has no effect
                    // for Favorite or Generation.
                    pagingRepository.loadStoryByHomeSectionPagingSource(
                        HomeListSection.Favorite.queryId, homeSortTypeModel, renderType, directAd,
                        showAdmobNative, analyticsSectionParam, fromHistoryTab
                    )
                }
                HomeListSection.Generation.sectionId -> {
                    loadingLive.value = false
                    pagingRepository.loadStoryByHomeSectionPagingSource(
                        HomeListSection.Generation.queryId, homeSortTypeModel, renderType, directAd,
                        showAdmobNative, analyticsSectionParam, fromHistoryTab
                    )
                }
                HomeListSection.Reading.sectionId -> {
                    loadingLive.value = false
                    // Reading needs no query ID, sort or genre. Only the render, ad and analytics
                    // values are passed.
                    pagingRepository.loadStoryByReading(
                        renderType, directAd, showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                    )
                }
                HomeListSection.Genre.sectionId -> {
                    loadingLive.value = true
                    // The loading flag is already true when this check runs. For example, a Genre
                    // request with a null `genreId` still sets loading to true and then yields an
                    // empty list.
                    if (genreId != null) {
                        pagingRepository.loadStoryByGenrePagingSource(
                            genreId, homeSortTypeModel, renderType, directAd,
                            showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                        )
                    } else {
                        // An empty paging stream, so the list shows no items instead of failing.
                        flowOf(PagingData.empty())
                    }
                }
                HomeListSection.Adult.sectionId -> {
                    loadingLive.value = true
                    pagingRepository.loadStoryByUiSection(
                        HomeListSection.Adult.queryId, homeSortTypeModel, renderType, directAd,
                        showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                    )
                }
                HomeListSection.WebContestWinner.sectionId -> {
                    loadingLive.value = false
                    // Like Reading, this source takes no sort or query ID.
                    pagingRepository.loadStoryByWebContestWinnerSectionPagingSource(
                        renderType, directAd, showAdmobNative, analyticsSectionParam, playType, fromHistoryTab
                    )
                }
                else -> flowOf(PagingData.empty())
            }
        }

    /**
     * Runs in `coroutineScope`, so an exception from the use case is swallowed by its handler and
     * no delete event is posted. `onStart` and `onCompletion` bracket the call with true and false
     * loading events. `onCompletion` also runs when the flow fails or is cancelled. Each value the
     * use case emits posts one delete event.
     */
    fun deleteReadingStory(readingId: Int) {
        coroutineScope.launch {
            readingUseCase(ReadingParams.Param(readingId))
                .onStart { loadingEvents.value = Event(true) }
                .onCompletion { loadingEvents.value = Event(false) }
                .collectLatest { deleteEventLive.value = Event(Unit) }
        }
    }

    /**
     * Calls `super` first, then drops the reference held in `pagingCache`.
     */
    override fun onCleared() {
        super.onCleared()
        pagingCache = null
    }

    /**
     * Chooses the destination by play type. Interactive opens the details screen, StoryGame opens
     * the story game details screen, and every other play type opens the web novel details screen.
     * Only the Interactive and web novel branches pass the section, position and label analytics
     * values.
     */
    fun navigateToDetails(id: Int, playType: PlayType, analyticsSectionParam: String, position: Int?, label: String) {
        if (playType == PlayType.Interactive) navigationEventLive.value = Event(
            NavigationEvent.ToDetails(R.id.action_navMoreStories_to_navDetails, id, sectionGaParam = analyticsSectionParam,
                indexGaParam = position, labelGaParam = label))
        else if (playType == PlayType.StoryGame) {
            // This branch passes only the ID and null. For example, `navigateToDetails(5,
            // StoryGame, "new", 2, "x")` drops "new", 2 and "x".
            navigationEventLive.value = Event(
                NavigationEvent.ToStoryGameDetails(R.id.navStoryGameDetails, id, null)
            )
        }
        else navigationEventLive.value = Event(
            NavigationEvent.ToWebNovelDetails(R.id.action_navMoreStories_to_mainNavWebNovelDetails, id,
                sectionGaParam = analyticsSectionParam, indexGaParam = position,
                labelGaParam = label))
    }
}
