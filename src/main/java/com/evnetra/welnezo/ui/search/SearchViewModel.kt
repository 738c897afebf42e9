/*
 * Holds the search screen's state and turns the current query into paged search results. Keyword
 * input, screen title and a QueryParam live in state flows, and pagingData derives from the
 * QueryParam alone. The query is debounced per its flag, reduced to its keyword, and switched to a
 * fresh repository load. Results are cached in viewModelScope. Scroll and keyboard requests go out
 * as one-shot shared flow emissions launched in that same scope.
 */
package com.evnetra.welnezo.ui.search

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.evnetra.welnezo.R
import event.Event2
import app.welnezo.ending.ErrorState
import text.ResourceText
import com.evnetra.welnezo.navigation.NavigationEvent
import ui.base.DisposableViewModel
import com.evnetra.welnezo.ui.search.paging.StorySearchPagingRepositoryImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SearchViewModel(
    pagingRepository: StorySearchPagingRepositoryImpl,
) : DisposableViewModel() {
    private val pagingRepository: StorySearchPagingRepositoryImpl = pagingRepository

    /**
     * Since StateFlow skips values equal to the current one and QueryParam is a data class,
     * assigning an identical keyword and flag triggers no new search.
     */
    internal val queryParamState = MutableStateFlow(QueryParam())

    internal val keywordInputState = MutableStateFlow(TextFieldValue())
    val keywordInput = keywordInputState.asStateFlow()

    internal val titleState = MutableStateFlow(ResourceText(R.string.search_screen_title_total_story))
    val title = titleState.asStateFlow()
    
    /**
     * With no replay or buffer, an emission made while nothing collects is dropped rather than
     * held for later collectors.
     */
    private val scrollToTopEvents = MutableSharedFlow<Unit>()
    val scrollToTopFlow = scrollToTopEvents.asSharedFlow()
    
    private val showKeyboardEvents = MutableSharedFlow<Boolean>()
    val showKeyboardFlow = showKeyboardEvents.asSharedFlow()

    internal val navigationEventsMutable = MutableLiveData<Event2<NavigationEvent>>()
    val navigationEvents: MutableLiveData<Event2<NavigationEvent>> = navigationEventsMutable
    
    val uiEvents = MutableLiveData<Event2<ErrorState>>()

    /**
     * Typing "a" then "ab" within 800 ms searches only "ab". flatMapLatest cancels the load for an
     * older keyword once a newer one arrives.
     */
    val pagingData = queryParamState.asStateFlow()
        .debounce { queryParam ->
            if (queryParam.debounce) {
                800L
            } else {
                0L
            }
        }
        .map { queryParam ->
            queryParam.keyword
        }
        .flatMapLatest { keyword ->
            pagingRepository.loadSearchResult(keyword)
        }
        .cachedIn(viewModelScope)

    fun resetSearch() {
        keywordInputState.value = TextFieldValue()
        // Turning debounce off makes the emptied query load immediately instead of after 800 ms.
        queryParamState.value = QueryParam(debounce = false)
        titleState.value = ResourceText(R.string.search_screen_title_total_story)
    }
    
    fun scrollToTop() {
        viewModelScope.launch {
            scrollToTopEvents.emit(Unit)
        }
    }
    
    fun showKeyboard(show: Boolean) {
        viewModelScope.launch {
            showKeyboardEvents.emit(show)
        }
    }
}
