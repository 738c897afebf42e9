package com.evnetra.welnezo.ui.main.reels

/**
 * The events the reels page sends through onEvent, by their eventName.
 */
enum class ReelsWebViewAction(val eventName: String) {
    OPEN_EPISODE("openEpisode"),
    OPEN_IN_APP("openInApp"),
    OPEN_BROWSER("openBrowser"),
    OPEN_DEEP_LINK("openDeepLink"),
    REQUEST_PERMISSION("requestPermission"),
}
