package com.evnetra.welnezo.webview

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.evnetra.welnezo.webview.bridge.WebViewBridgeEventImpl

/**
 * Throws NullPointerException at construction when fragmentActivity is null, because the base
 * bridge takes a non-null activity.
 */
class WebViewDialogBridge(
    private val dialog: WebViewDialog,
    fragmentActivity: FragmentActivity?,
    navController: NavController,
    onBack: WebViewDialogWebViewBridge2,
    openWebView: WebViewDialogWebViewBridge3,
    rewardAdCallback: WebViewDialogWebViewBridge4,
    deepLinkHandler: (String) -> Unit,
    purchaseCallback: WebViewDialogWebViewBridge6,
) : WebViewBridgeEventImpl(
        fragmentActivity = fragmentActivity!!,
        navController = navController,
        onBack = onBack,
        openWebView = openWebView,
        rewardAdCallback = rewardAdCallback,
        deepLinkHandler = deepLinkHandler,
        purchaseCallback = purchaseCallback,
    ) {

    /**
     * Going back from inside the dialog dismisses the whole dialog.
     */
    override fun goBack() {
        dialog.dismiss()
    }
}
