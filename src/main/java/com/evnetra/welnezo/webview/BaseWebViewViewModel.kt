/*
 * Backs a web view screen. It holds the page to load and its title as state flows, and passes
 * one-time requests to the screen as Event2-wrapped LiveData values or through shared flows that
 * keep only the newest unread item. setUrl, executeScript and reload feed urlFlow,
 * scriptEventsView and reloadEventsView, which the screen collects to act on. Navigation and
 * deep-link requests first read the user from useCase with cached data allowed, then pick a target
 * by whether that user is anonymous. The image chooser stores the file callback here, so the
 * screen can answer it after the user picks.
 */
package com.evnetra.welnezo.webview

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ui.base.DisposableViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.webview.bridge.WebAction
import app.welnezo.ending.ErrorState
import event.Event2
import com.google.android.gms.ads.rewarded.RewardedAd
import solrizo.RewardAdEventParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.evnetra.welnezo.usecase.UserFlowUseCase

open class BaseWebViewViewModel(
    useCase: UserFlowUseCaseImpl,
    val preferenceHolder: SecurePreferenceService,
    val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {
    /**
     * Exposes the constructor's implementation through the UserFlowUseCase interface type.
     */
    val useCase: UserFlowUseCase = useCase

    /* -------------------------------------------------------- url -------------------------------------------------------- */
    val urlState = MutableStateFlow<WebViewState>(WebViewState.Loading)
    /**
     * Starts as Loading. urlState itself stays public and writable, and this is the same object
     * typed as read-only.
     */
    val urlFlow: StateFlow<WebViewState> = urlState

    /* -------------------------------------------------------- title -------------------------------------------------------- */
    private val titleState = MutableStateFlow("")
    val titleFlow = titleState

    /* -------------------------------------------------------- navigation -------------------------------------------------------- */
    private val navigationEvents: MutableLiveData<Event2<NavigationEvent>> =
        MutableLiveData()
    val navigationEventsView: LiveData<Event2<NavigationEvent>> = navigationEvents

    /* -------------------------------------------------------- deepLink -------------------------------------------------------- */
    private val deepLinkEvents: MutableLiveData<Event2<Pair<String, Boolean>>> = MutableLiveData()
    val deepLinkEventsView: LiveData<Event2<Pair<String, Boolean>>> = deepLinkEvents

    /* -------------------------------------------------------- reload -------------------------------------------------------- */
    private val reloadEvents: MutableSharedFlow<Unit> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * With replay 0 and one buffer slot set to DROP_OLDEST, tryEmit never suspends or fails. A
     * request made while nothing collects is lost, and a slow collector sees only the newest
     * pending one.
     */
    val reloadEventsView: SharedFlow<Unit> = reloadEvents

    /* -------------------------------------------------------- pageEvent -------------------------------------------------------- */
    protected val pageEvents: MutableSharedFlow<String?> =
        MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Protected so subclasses can emit page events; null is an allowed value.
     */
    val pageEventsView: SharedFlow<String?> = pageEvents

    /* -------------------------------------------------------- script -------------------------------------------------------- */
    private val scriptEvents: MutableSharedFlow<String> =
        MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * If two scripts are sent before the collector takes the first, the older one is dropped.
     */
    val scriptEventsView: SharedFlow<String> = scriptEvents

    /* -------------------------------------------------------- imageChooser -------------------------------------------------------- */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val imageChooserEvents: MutableLiveData<Event2<Unit>> = MutableLiveData()
    val imageChooserEventsView: LiveData<Event2<Unit>> = imageChooserEvents

    /* -------------------------------------------------------- dialog -------------------------------------------------------- */
    val dialogEvents: MutableLiveData<Event2<ErrorState>> = MutableLiveData()

    fun executeScript(script: String) {
        scriptEvents.tryEmit(script)
    }

    protected fun postNavigationEvent(event: NavigationEvent) {
        // postValue lets callers on any thread post; Event2 wraps each event so it is handled as a
        // one-time event.
        navigationEvents.postValue(Event2(event))
    }

    fun goToDeepLinkInApp(url: String) {
        viewModelScope.launch {
            // collectLatest keeps listening for the life of viewModelScope, so every user value
            // the flow emits posts another deep-link event, not only the first.
            useCase.invoke(UserFlowUseCase.UsingCacheParams(true)).collectLatest { user ->
                deepLinkEvents.value = Event2(Pair(url, user.isAnonymous))
            }
        }
    }

    fun redirectStore(firstTab: StoreTab) {
        viewModelScope.launch {
            useCase.invoke(UserFlowUseCase.UsingCacheParams(true)).collectLatest { user ->
                if (user.isAnonymous) {
                    // Anonymous users are sent to login instead of the store; signed-in users open
                    // the store at firstTab.
                    navigationEvents.value = Event2(NavigationEvent.ToLogin(R.id.navLogin, false))
                } else {
                    navigationEvents.value = Event2(NavigationEvent.ToStore(R.id.navStore, firstTab))
                }
            }
        }
    }

    open fun reload() {
        reloadEvents.tryEmit(Unit)
    }

    /**
     * Shows the page that failed again, with the data it was loaded with.
     */
    fun retry() {
        urlState.value = WebViewState.Data(urlState.value.data)
    }

    /**
     * Runs when the user earns the reward: sends the ad-finish event with the ad's source fields.
     */
    fun onReward(adEventParam: RewardAdEventParam?, ad: RewardedAd) {
        // loadedAdapterResponseInfo may be null, and then all three ad-source fields are sent as
        // null. If adEventParam is null, nothing is sent.
        val info = ad.responseInfo.loadedAdapterResponseInfo
        adEventParam?.sendAdFinish(null, info?.adSourceInstanceId, info?.adSourceInstanceName, info?.adSourceName)
    }

    /* -------------------------------------------------------- function -------------------------------------------------------- */
    fun updateAdStatus(
        userStatus: String?,
        adEnabled: Boolean
    ) {
        // Values are put inside double quotes without escaping, so adEnabled true and userStatus
        // null give ("true", "null").
        executeScript("javascript:${WebAction.UPDATE_AD_STATUS.value}(\"${adEnabled}\", \"${userStatus}\")")
    }

    fun setTitle(title: String) {
        viewModelScope.launch {
            // Only the first non-empty title sticks; later calls are ignored until the title is
            // empty again.
            if (titleFlow.value.isEmpty())
                titleState.value = title
        }
    }

    /**
     * Returns the Job so a caller can wait for the new state. With reset, the saved web view
     * bundle is cleared before the new URL is published.
     */
    open fun setUrl(
        url: String,
        useAuth: Boolean = false,
        localStorageParams: Map<String, String> = emptyMap(),
        reset: Boolean = false
    ): Job =
        viewModelScope.launch {

            //reset 날줄 경우에는 webViewState 리셋
            if (reset) saveWebViewState(null)

            urlState.update {
                // With useAuth, the stored auth token and the platform "android" are added to the
                // page parameters.
                val authParams = when (useAuth) {
                    true -> mapOf(
                        "auth_token" to preferenceHolder.getAuthToken(),
                        "platform" to "Android".lowercase()
                    )
                    else -> emptyMap()
                }

                // In the + merge, localStorageParams wins on a key clash: passing "platform" to
                // "web" replaces "android". The new Data replaces whatever state was there,
                // Loading included.
                WebViewData(
                    url,
                    authParams + localStorageParams
                ).let { WebViewState.Data(it) }
            }
        }

    fun saveWebViewState(bundle: Bundle?) {
        // Stored under the key "webViewState"; passing null clears the saved bundle.
        savedStateHandle["webViewState"] = bundle
    }

    fun showImageChooser(callback: ValueCallback<Array<Uri>>) {
        viewModelScope.launch {
            // The callback is stored before the event is posted, so the observer that opens the
            // chooser can already read it.
            this@BaseWebViewViewModel.filePathCallback = callback
            imageChooserEvents.postValue(Event2(Unit))
        }
    }
}
