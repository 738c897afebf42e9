/*
 * Holds the ranking list's request state and exposes the paged story list along with navigation
 * and URL events. setRequestData pushes a RequestData into LiveData. rankingStories turns that
 * LiveData into a flow and switches to a new pager from the repository for each request. Results
 * are cached in viewModelScope so collectors share them. Nothing loads until setRequestData is
 * first called. The event handler writes into the mutable navigation and URL fields.
 */
package com.evnetra.welnezo.ui.ranking

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.evnetra.welnezo.model.RankingListHolderData
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.ranking.paging.RankingStoriesPagingRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import event.Event
import ui.base.DisposableViewModel
import analytics.AnalyticsTracker

@HiltViewModel
class RankingStoriesViewModel @Inject constructor(
    private val repository: RankingStoriesPagingRepositoryImpl, val analytics: AnalyticsTracker,
) : DisposableViewModel() {
    data class RequestData(
        val showAdMobNative:Boolean,
        val playType: PlayType,
    )

    private val mutableRequestData = MutableLiveData<RequestData>()
    val requestData: LiveData<RequestData> = mutableRequestData

    /**
     * flatMapLatest drops the previous pager's flow when a new RequestData arrives. Because of
     * this, a changed play type or ad flag restarts paging from page 1.
     */
    val rankingStories: Flow<PagingData<RankingListHolderData>> =
        requestData
        .asFlow().flatMapLatest { repository.loadRankingStoryPagingSource(it.showAdMobNative, it.playType) }.cachedIn(viewModelScope)

    val mutableNavigation = MutableLiveData<Event<NavigationEvent>>()
    val navigation: LiveData<Event<NavigationEvent>> = mutableNavigation

    val mutableUrlEvents = MutableLiveData<Event<String>>()
    val urlEvents: LiveData<Event<String>> = mutableUrlEvents

    /**
     * Stays non-null while the view model is alive. onCleared nulls it, and
     * RankingStoriesEventHandler checks it before logging.
     */
    var throttle: Any? = Any()

    /** Starts the list for the play type with [playTypeId] (all play types when null or unknown). */
    fun setRequestData(playTypeId: String?) {
        mutableRequestData.value = RequestData(
            showAdMobNative = analytics.remoteConfigService.isStoryListAdEnabled(),
            playType = PlayType.values().firstOrNull { it.playTypeValue != null && it.playTypeValue == playTypeId } ?: PlayType.All,
        )
    }

    override fun onCleared() {
        super.onCleared()
        throttle = null
    }
}
