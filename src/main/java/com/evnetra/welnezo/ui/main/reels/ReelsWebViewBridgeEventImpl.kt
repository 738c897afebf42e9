/*
 * Handles commands from the reels web view. The open methods and requestPermission append the
 * given path to a fixed host, pass the result through ServerSetting.url and hand it to the
 * onNavigate callback. Analytics events are forwarded to AnalyticsLogger, and openEpisode shares a
 * player link through the system share sheet using the held activity.
 */
package com.evnetra.welnezo.ui.main.reels

import com.evnetra.welnezo.data.source.remote.ServerSetting
import analytics.JsonMapper
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger

class ReelsWebViewBridgeEventImpl(
    activity: FragmentActivity,
    private val onNavigate: (String) -> Unit,
) : ReelsWebViewEventListener {

    private val activity: Activity = activity

    override fun openBrowser(deepLink: String) {
        val redirectUrl = ServerSetting.url("https://m.storyreels.ai${deepLink}")
        onNavigate(redirectUrl)
    }

    override fun requestPermission(permissionType: String) {
        val redirectUrl = ServerSetting.url("https://m.storyreels.ai${permissionType}")
        onNavigate(redirectUrl)
    }

    override fun trackAnalyticsEvent(analyticsEventName: String, vipType: String?, data: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The data payload is turned into a map from its toString text, and vipType is then
            // set in that map, overriding any vipType key it held. If no map results, vipType
            // alone is logged. Each entry is passed to logEvent as a key-value pair.
            val mutatedMap = JsonMapper.toMap(data?.toString())
                ?.toMutableMap()
                ?.apply { this["vipType"] = vipType }
                ?: mapOf("vipType" to vipType)

            AnalyticsLogger.logEvent(
                analyticsEventName,
                *mutatedMap.toList().toTypedArray()
            )
        }
    }

    override fun openInApp(deepLink: String) {
        val redirectUrl = ServerSetting.url("https://m.storyreels.ai${deepLink}")
        onNavigate(redirectUrl)
    }

    override fun openDeepLink(deepLink: String) {
        var redirectUrl = ServerSetting.url("https://m.storyreels.ai${deepLink}")
        onNavigate(redirectUrl)
    }

    override fun openEpisode(dramaId: Int, episodeId: Int) {
        // No navigation happens here: the drama and episode link is offered as plain text through
        // a share chooser.
        val deepLinkUrl = ServerSetting.url("https://m.storyreels.ai/player?drama_id=$dramaId&episode_id=$episodeId&open=true")
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, deepLinkUrl)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(shareIntent, null)
        activity.startActivity(chooser)
    }

}
