package com.evnetra.welnezo.webview.bridge

/**
 * The page functions the app calls with javascript: URLs; value is the function's name.
 */
enum class WebAction(val value: String) {
    UPDATE_AD_STATUS("updateAdStatus"),
    COMPLETE_PURCHASE("completePurchase"),
    BACK_FROM_APP("backFromApp"),
    RELOAD_COMMENT("reloadComment");

    val functionName: String get() = value
}
