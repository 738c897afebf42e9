package com.evnetra.welnezo.ui.main.reels

/**
 * The analytics events the reels page sends through onEvent, by their eventName.
 */
enum class ReelsWebViewAnalyticsAction(val eventName: String) {
    TRACK_EVENT("trackEvent"),
}
