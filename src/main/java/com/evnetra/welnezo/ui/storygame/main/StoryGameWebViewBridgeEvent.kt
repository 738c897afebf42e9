/*
 * Adapts WebViewBridgeEventImpl to the story game screen, handing all constructor callbacks to the
 * base class and routing store-tab selection and page reloads to the fragment's
 * StoryGameViewModel.
 */
package com.evnetra.welnezo.ui.storygame.main

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl

class StoryGameWebViewBridgeEvent(
    private val fragment: StoryGameFragment,
    activity: FragmentActivity,
    navController: NavController,
    onBack: () -> Unit,
    openWebView: (String) -> Unit,
    rewardAdCallback: (String, String, NavigationEvent.AdsGaParams?) -> Unit,
    deepLinkHandler: (String) -> Unit,
    purchaseCallback: (Activity, String) -> Unit
) : WebViewBridgeEventImpl(
    activity,
    navController,
    onBack,
    openWebView,
    rewardAdCallback,
    deepLinkHandler,
    purchaseCallback
) {

    /**
     * Reads the view model through the fragment on each call rather than keeping its own
     * reference.
     */
    override fun selectStoreTab(firstTab: StoreTab) {
        fragment.viewModel.redirectStore(firstTab)
    }

    /** The page's Refresh reloads this screen's page. */
    override fun reload() = fragment.viewModel.reload()
}
