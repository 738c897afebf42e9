package com.evnetra.welnezo.ui.storygame.details

import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.webview.BaseSpWebViewViewModel
import com.evnetra.welnezo.webview.WebViewState
import app.request2.PreferenceStore
import events.UiEvents
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import event.Event2

class StoryGameDetailsViewModel : BaseSpWebViewViewModel {

    private val userStateSource: CurrentUserUseCaseImpl
    val configUseCase: PreferenceStore
    var pendingDetails: NavigationEvent.ToStoryGameDetails? = null
    var lastUserId: Int? = null
    var playRequested: Boolean = false

    // Backing holder for the events published by this view model.
    val mutableNavigationEvents2 = MutableLiveData<Event2<UiEvents.Action>>()

    // Exposes the same holder as mutableNavigationEvents2.
    val navigationEvents2: MutableLiveData<Event2<UiEvents.Action>> = mutableNavigationEvents2

    constructor(
        userStateSource: CurrentUserUseCaseImpl,
        configUseCase: PreferenceStore,
        schedulerProvider: FlowSource,
        userFlowUseCase: UserFlowUseCaseImpl,
        errorHandler2: SecurePreferenceService,
        billingUseCase: BillingUseCaseImpl2,
        getProductsUseCase: BillingPurchaseUseCaseImpl,
        getProductDetailsUseCase: BillingPurchaseUseCaseImpl2
    ) : super(
        userFlowUseCase,
        errorHandler2,
        schedulerProvider,
        billingUseCase,
        getProductsUseCase,
        getProductDetailsUseCase,
        savedStateHandle = SavedStateHandle()
    ) {
        this.userStateSource = userStateSource
        this.configUseCase = configUseCase

        // Remember the first user id seen and reload the page whenever it changes afterwards
        viewModelScope.launch {
            // lastUserId is updated whenever the id changes, so every later snapshot is
            // compared against the latest id seen and reloads the page only when it differs.
            userStateSource(Unit).collect { snapshot ->
                val last = lastUserId
                if (last == null) {
                    lastUserId = snapshot.userId
                } else if (last != snapshot.userId) {
                    lastUserId = snapshot.userId
                    reloadStoryPage()
                }
            }
        }
    }

    // This function is used to reload the story's details page. It constructs a URL string using the storyId
    // and additional parameters from the pendingDetails, and then updates the page state and URL.
    fun reloadStoryPage() {
        // Read into a local so the mutable property can be smart-cast. With no pending details
        // this does nothing.
        val details = pendingDetails
        if (details != null) {
            // Mark the page as loading
            urlState.update { WebViewState.Loading }
            val queryParams = details.queryParams.orEmpty()
            // queryParams is appended as-is, so it must carry its own leading "?". For example,
            // storyId 12 with "?play=true" gives "/story/12?play=true".
            val url = "/story/${details.storyId}$queryParams"
            setUrl(url, true, emptyMap(), true)
        }
    }

    override fun reload() {
        // Set on every reload, whichever branch runs below.
        playRequested = true;
        pendingDetails?.let {
            val qp = it.queryParams
            // Stored details with "?play=true" are rewritten without it before reloading, so this
            // and later reloads request the page without that flag. Otherwise the base reload
            // runs.
            if (qp != null && qp.contains("?play=true")) {
                // replace removes every occurrence. For example, "?play=true" becomes "", so the
                // page reloads as "/story/12".
                val newQueryParams = qp.replace("?play=true&", "?").replace("?play=true", "")
                pendingDetails =
                    NavigationEvent.ToStoryGameDetails(
                        from = it.from,
                        storyId = it.storyId,
                        queryParams = newQueryParams
                    )
                reloadStoryPage()
            } else super.reload()
        } ?: super.reload()
    }

    fun navigateToStoryGamePlay(
        storyContentId: Int,
        admobType: AdmobType?,
        adsGaParams: NavigationEvent.AdsGaParams?,
        queryParams: String?
    ) {
        val navTo = NavigationEvent.ToStoryGamePlay(
            from = com.evnetra.welnezo.R.id.navStoryGamePlay,
            chapterId = storyContentId,
            admobType = admobType,
            adsGaParams = adsGaParams,
            queryParams = queryParams
        )
        postNavigationEvent(navTo)
    }
}
