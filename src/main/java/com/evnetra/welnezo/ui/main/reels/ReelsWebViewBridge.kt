/*
 * Receives JSON messages that page script posts through a WebView and turns them into calls on a
 * ReelsWebViewEventListener. Each message is first read as a ReelsWebViewResponse and dispatched
 * by its eventName. If that read or the dispatch throws, the same text is read again as a
 * ReelsWebViewAnalytics, and a Firebase tracking event is forwarded as an analytics call. When
 * both attempts throw, the first exception is recorded in Crashlytics with the second attached as
 * suppressed.
 */
package com.evnetra.welnezo.ui.main.reels

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ReelsWebViewBridge(
    listener: ReelsWebViewBridgeEventImpl,
) {

    private val listener: ReelsWebViewEventListener = listener

    private val responseAdapter: JsonAdapter<ReelsWebViewResponse>
    private val analyticsAdapter: JsonAdapter<ReelsWebViewAnalytics>

    /**
     * Both adapters come from one Moshi instance that uses the Kotlin reflection factory, and they
     * are built once per bridge rather than once per message.
     */
    init {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        responseAdapter = moshi.adapter(ReelsWebViewResponse::class.java)
        analyticsAdapter = moshi.adapter(ReelsWebViewAnalytics::class.java)
    }

    /**
     * Page script calls this method. The returns inside run leave onEvent itself, because run is
     * inline. So an unknown eventName or a missing redirectUrl ends the call quietly and does not
     * try the analytics reading.
     */
    @JavascriptInterface
    fun onEvent(jsonStr: String) {
        try {
            responseAdapter.fromJson(jsonStr)?.run {
                val event = ReelsWebViewAction.entries.firstOrNull {
                    it.eventName == eventName
                } ?: return

                when (event) {
                    ReelsWebViewAction.OPEN_EPISODE -> {
                        listener.openEpisode(
                            dramaId = dramaId,
                            episodeId = episodeId,
                        )
                    }
                    ReelsWebViewAction.OPEN_IN_APP -> {
                        listener.openInApp(redirectUrl ?: return)
                    }
                    ReelsWebViewAction.OPEN_BROWSER -> {
                        listener.openBrowser(redirectUrl ?: return)
                    }
                    ReelsWebViewAction.OPEN_DEEP_LINK -> {
                        listener.openDeepLink(redirectUrl ?: return)
                    }
                    ReelsWebViewAction.REQUEST_PERMISSION -> {
                        listener.requestPermission(redirectUrl ?: return)
                    }
                }
            }
        } catch (e: Exception) {
            // This is reached when the response reading throws, for example on a payload without
            // dramaId, or when a listener call throws.
            try {
                analyticsAdapter.fromJson(jsonStr)?.run {
                    val event = ReelsWebViewAnalyticsAction.entries
                        .firstOrNull { it.eventName == eventName } ?: return

                    when (event) {
                        ReelsWebViewAnalyticsAction.TRACK_EVENT -> {
                            // Only the exact string "Firebase" is forwarded; events for any other
                            // service type are dropped.
                            if (analyticsServiceType == "Firebase") {
                                listener.trackAnalyticsEvent(
                                    eventName = analyticsEventName,
                                    vipType = vipType,
                                    data = data,
                                )
                            }
                        }
                    }
                }
            } catch (analyticsError: Exception) {
                // The original parsing failure is the one reported, so the analytics failure
                // travels with it only as a suppressed exception.
                e.addSuppressed(analyticsError)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}
