/*
 * Holds the play screen's state on top of the shared web view view model: the pending play
 * request, the current user and the game page address. loadData stores the request in pendingPlay
 * first. navigateToPlay later turns it into a URL, either right away or, after a rewarded ad,
 * through dismissLoading. A change of signed-in user emits on pageEvents, while LiveData fields
 * carry ad and exit events to the fragment.
 */
package com.evnetra.welnezo.ui.storygame.play

import ads.AdEvent
import analytics.AnalyticsTracker
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.UserEntity
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.utils.SchedulerProvider
import com.evnetra.welnezo.webview.BaseSpWebViewViewModel
import app.request2.PreferenceStore
import event.Event2
import com.evnetra.welnezo.R
import text.TextResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// StoryGame specific play viewmodel.

class StoryGamePlayViewModel(
    val userFlow: CurrentUserUseCaseImpl,
    val configUseCase: PreferenceStore,
    val analyticsTracker: AnalyticsTracker,
    schedulerProvider: SchedulerProvider,
    userRepository: UserFlowUseCaseImpl,
    tagHolder: SecurePreferenceService,
    billingUseCase: BillingUseCaseImpl2,
    billingPurchaseUseCase: BillingPurchaseUseCaseImpl,
    billingPurchaseUseCase2: BillingPurchaseUseCaseImpl2,
) : BaseSpWebViewViewModel(
    userRepository,
    tagHolder,
    schedulerProvider,
    billingUseCase,
    billingPurchaseUseCase,
    billingPurchaseUseCase2,
    SavedStateHandle()
) {

    /**
     * Set by loadData. navigateToPlay does nothing while it is null, and it stays set after
     * navigation, so a later dismissLoading opens the same chapter again.
     */
    var pendingPlay: NavigationEvent.ToStoryGamePlay? = null

    var currentUser: UserEntity? = null

    init {
        viewModelScope.launch {
            // The latest emitted user is stored. Every later emission is compared with the
            // stored user. A different userId or anonymous flag emits a page event.
            userFlow(Unit).collectLatest { user ->
                val prev = currentUser
                // The first emission only records the user, so the initial value never triggers a
                // page event.
                if (prev == null) {
                    currentUser = user
                } else {
                    if (prev.userId != user.userId || prev.isAnonymous != user.isAnonymous) {
                        // The signed-in user changed
                        currentUser = user
                        pageEvents.tryEmit(null)
                    }
                }
            }
        }
    }

    val mutableLoading = MutableLiveData<Event2<Unit>>()
    val loading: LiveData<Event2<Unit>> = mutableLoading

    /**
     * adEvents exposes mutableAdEvents as read-only, and loadData posts a ShowRewardedAd into it.
     */
    val mutableAdEvents = MutableLiveData<Event2<AdEvent.ShowRewardedAd>>()
    val adEvents: LiveData<Event2<AdEvent.ShowRewardedAd>> = mutableAdEvents

    // Set when the game page asks to exit.
    val exitGameEvent = MutableLiveData<Event2<Unit>>()


    /**
     * Hides the loading indicator and then starts the pending play, so a play that waited behind a
     * rewarded ad goes on once loading ends.
     */
    fun dismissLoading() {
        loadingEvents.value = Event2(false)
        navigateToPlay()
    }

    /**
     * The address of the page this view model last loaded.
     */
    val url: String get() = urlFlow.value.data.url

    fun showToastUnexpectedError() {
        messageEvents.value = Event2(TextResource.ResourceText(R.string.common_toast_title_error))
    }

    fun navigateToPlay() {
        val play = pendingPlay ?: return
        val query = play.queryParams ?: ""
        // queryParams is appended with no separator, so it must carry its own leading "?". For
        // example, chapterId 12 with "?mode=a" gives "/storygame/12?mode=a", and a null
        // queryParams gives "/storygame/12".
        val url = "/storygame/${play.chapterId}$query"
        // Four current flags from configUseCase are written as "true" or "false" strings under the
        // keys passed along with the URL.
        val versions = mapOf(
            "is_tts_on" to configUseCase.isDebug().toString(),
            "is_background_music_on" to configUseCase.isSyncNeeded().toString(),
            "is_sound_effect_on" to configUseCase.isGuest().toString(),
            "is_vibration_on" to configUseCase.isLoginFlagSet().toString()
        )
        setUrl(url, true, versions, false)
    }
}
