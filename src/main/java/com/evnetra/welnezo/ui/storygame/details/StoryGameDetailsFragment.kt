/*
 * Shows a story's detail page in a web view and links the page's bridge calls to this screen's
 * view model and the activity-scoped main view model. initData reads the navigation event from the
 * arguments, loads "/story/<id><query>" and stores the event again with the "play=true" query
 * removed. It leaves through navigateWithArgs(navController, null) if the event or the arguments
 * are missing. The inner bridge filters one log event and either plays a story at once or posts a
 * confirmation event, which observeUi turns into a dialog. Between onResume and onStop, fullScreen
 * is true and a fragment listener reloads the page whenever the play fragment is destroyed.
 */
package com.evnetra.welnezo.ui.storygame.details

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayFragment
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import events.UiEvents
import event.Event2
import event.EventObserver
import navigation.navController

class StoryGameDetailsFragment :
    StoryGameDetailsBaseFragment<StoryGameDetailsViewModel, WebViewBridgeHandler>() {

    private val storyGameViewModel: StoryGameDetailsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override val viewModel: StoryGameDetailsViewModel
        get() = storyGameViewModel
    val mainViewModel2: MainViewModel
        get() = mainViewModel

    override fun webViewBridge(): WebViewBridgeHandler {
        val activity = requireActivity()
        val navController = this.navController
        // The argument in the onBack slot refreshes the user through updateUser(false) and does
        // not navigate. openWebView loads the URL into this same page with setUrl(url, true).
        // Reward ads go to this fragment, while deep links and purchases go to the view model.
        val handler = StoryGameDetailsWebBridgeEvent(activity, navController, {
            mainViewModel2.updateUser(false)
        }, { url ->
            viewModel.setUrl(url, true)
        }, this::showRewardAdFromWebView,
            viewModel::goToDeepLinkInApp,
            viewModel::onPurchase
        )
        return WebViewBridgeHandler(handler)
    }

    @Composable
    override fun WebActionToolBar() {
    }

    /**
     * Uses the same exit call that initData uses when its data is missing.
     */
    override fun backFunc(): () -> Unit {
        return {
            Navigator.navigateWithArgs(navController, null)
        }
    }

    override fun initData() {
        val event = getParcelableArgument(NavigationEvent.ToStoryGameDetails::class.java)
        if (event != null) {
            viewModel.pendingDetails = event
            // pendingDetails is set before the load. For example, storyId 12 with queryParams
            // "?play=true&x=1" loads "/story/12?play=true&x=1", and null queryParams loads
            // "/story/12".
            viewModel.setUrl("/story/${event.storyId}${event.queryParams.orEmpty()}", true, emptyMap())
            val arguments = arguments
            // Traced through the two replace calls, "?play=true&x=1" becomes "?x=1" and
            // "?play=true" becomes "". A query such as "?x=1&play=true" stays unchanged, because
            // only the leading form is matched. Null stays null.
            if (arguments != null) {
                // Stores the event again without the auto-play query
                arguments.putParcelable(
                    "event", NavigationEvent.ToStoryGameDetails(
                        storyId = event.storyId,
                        queryParams = event.queryParams?.replace("?play=true&", "?")?.replace("?play=true", ""),
                        from = event.from
                    )
                )
            } else {
                Navigator.navigateWithArgs(navController, null)
            }
        } else {
            Navigator.navigateWithArgs(navController, null)
        }
    }

    override fun observeUi() {
        super.observeUi()
        // Confirm passes the event's fields to navigateToStoryGamePlay. Cancel does nothing, so
        // the story is not played.
        viewModel.navigationEvents2.observe(viewLifecycleOwner, EventObserver { event ->
            AdConfirmPopupDialog().apply {
                onConfirm = {
                    viewModel.navigateToStoryGamePlay(
                        event.storyId,
                        event.admobType,
                        event.adsGaParams,
                        event.from
                    )
                }
                onCancel = {}
            }.show(childFragmentManager, "AdConfirmPopupDialog")
        })
    }

    inner class StoryGameDetailsWebBridgeEvent(
        activity: FragmentActivity, navController: NavController, onBack: () -> Unit, openWebView: (url: String) -> Unit, rewardAdCallback: (String, String, NavigationEvent.AdsGaParams?) -> Unit, deepLinkHandler: (url: String) -> Unit, purchaseCallback: (activity: Activity, sku: String) -> Unit
    ) : WebViewBridgeEventImpl(
        activity, navController, onBack, openWebView, rewardAdCallback,
        deepLinkHandler,
        purchaseCallback
    ) {
        override fun logEvent(eventState: String, eventValue: String?) {
            if (eventState == "view_story_detail") {
                // "view_story_detail" is dropped only while playRequested is true. Every other
                // event goes to the base class unchanged.
                if (!viewModel.playRequested) super.logEvent(eventState, eventValue)
            } else {
                super.logEvent(eventState, eventValue)
            }
        }

        override fun playRewardedStory(
            storyId: Int,
            from: AdmobType?,
            adsGaParams: NavigationEvent.AdsGaParams?,
            flag: String?
        ) {
            // Cases: a null from plays at once with a null ad type. Ads removed plus VIP posts a
            // confirmation event, where a null flag becomes "". Every other case plays at once.
            with(viewModel) {
                if (from != null) {
                    if (configUseCase.isAdRemoved()) {
                        if (configUseCase.isVip()) {
                            // Asks for confirmation before playing
                            mutableNavigationEvents2.postValue(Event2(UiEvents.Action(storyId, from, adsGaParams, flag.orEmpty())))
                        } else {
                            navigateToStoryGamePlay(storyId, from, adsGaParams, flag)
                        }
                    } else {
                        navigateToStoryGamePlay(storyId, from, adsGaParams, flag)
                    }
                } else {
                    navigateToStoryGamePlay(storyId, null, adsGaParams, flag)
                }
            }
        }

        override fun selectStoreTab(firstTab: StoreTab) {
            viewModel.redirectStore(firstTab)
        }

    }

    override fun onResume() {
        super.onResume()
        // exitFullScreen is called first, then fullScreen is set to true. The play-fragment
        // listener uses the same order.
        mainViewModel.exitFullScreen()
        mainViewModel.fullScreen.value = true
        // The listener is unregistered before it is registered, so repeated resumes do not add it
        // twice. The true flag makes the listener also receive events from fragments nested below
        // the activity's manager.
        requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, true)
    }

    override fun onStop() {
        super.onStop()
        // Removing the listener here means a play fragment destroyed while this screen is stopped
        // triggers no reload.
        mainViewModel.fullScreen.value = false
        requireActivity().supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
    }

    // Restores full screen and reloads the page for the story play screen
    private val lifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            // Only StoryGamePlayFragment is handled. All other fragments are ignored.
            when (f) {
                is StoryGamePlayFragment -> {
                    mainViewModel.exitFullScreen()
                    mainViewModel2.fullScreen.value = true
                    viewModel.reload()
                }
            }
        }

    }

}
