/*
 * Adapts the shared web view bridge to a dialog. Every constructor callback is passed through to
 * the base implementation unchanged. The page's back request dismisses the dialog, and its reload
 * request goes to the dialog's view model.
 */
package com.evnetra.welnezo.webview

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import androidx.navigation.NavController
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl

class WebViewDialogBridge(
    private val dialog: WebViewDialog,
    fragmentActivity: FragmentActivity?,
    navController: NavController,
    onBack: () -> Unit,
    openWebView: (String) -> Unit,
    rewardAdCallback: (String, String, NavigationEvent.AdsGaParams?) -> Unit,
    deepLinkHandler: (String) -> Unit,
    purchaseCallback: (Activity, String) -> Unit,
) : WebViewBridgeEventImpl(
        activity = fragmentActivity!!,
        navController = navController,
        onBack = onBack,
        openWebView = openWebView,
        showRewardAd = rewardAdCallback,
        deepLinkHandler = deepLinkHandler,
        onPurchase = purchaseCallback,
    ) {

    override fun goBack() {
        dialog.dismiss()
    }

    /** The page's Refresh reloads the dialog's page. */
    override fun reload() = dialog.viewModel.reload()
}
