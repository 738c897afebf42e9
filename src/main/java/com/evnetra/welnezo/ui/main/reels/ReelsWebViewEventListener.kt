/*
 * Callbacks that the reels bridge invokes for each recognised page action and for Firebase
 * analytics events.
 */
package com.evnetra.welnezo.ui.main.reels

interface ReelsWebViewEventListener {
    fun openInApp(url: String)
    fun openBrowser(url: String)
    fun openDeepLink(url: String)
    fun openEpisode(dramaId: Int, episodeId: Int)
    fun requestPermission(url: String)
    fun trackAnalyticsEvent(eventName: String, vipType: String?, data: Any?)
}
