/*
 * Bridges a page shown in a WebView to the app: its @JavascriptInterface methods can be called
 * from the page's JavaScript once the object is registered on the WebView. Links open through a
 * browsable VIEW intent. A JSON button message is logged to analytics and may open a link. An
 * image URL is downloaded after storage permission is granted, by posting a download task onto the
 * WebView, which reads the public context and webView fields.
 */
package com.evnetra.welnezo.ui.playerreport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.evnetra.welnezo.utils.PermissionManager
import analytics.AnalyticsLogger
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import timber.log.Timber

class PlayerReportWebAppInterface(
    val context: Context,
    val webView: WebView,
    private val storyName: String,
    private val storyId: Int,
    private val permissionManager: PermissionManager?,
) {

    @JavascriptInterface
    fun onWeb(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        context.startActivity(intent)
    }

    @JavascriptInterface
    fun playerReportButton(json: String) {
        // Invalid JSON, a null parse or a failed launch is caught below, logged and recorded,
        // never thrown back to the page.
        try {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi
                .adapter(Map::class.java)
            // A JSON null parses to null and is turned into an exception, so the catch handles it
            // like malformed input.
            val map = adapter.fromJson(json)
                ?: throw NullPointerException()
            // Only ctaButtonClick is logged; any other or missing event skips logging but still
            // reaches the link step.
            when (map["event"]) {
                "ctaButtonClick" -> {
                    AnalyticsLogger.logEvent(
                        "touch_cta_ending_report",
                        "story" to storyName,
                        "story_id" to storyId.toString()
                    )
                }
            }
            // The link is opened whatever the event is, and a non-string value such as {"link":5}
            // opens nothing.
            map["link"]?.let {
                if (it is String) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            Timber.e(e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @JavascriptInterface
    fun playerReportImage(url: String) {
        val mimetype = "image/png"
        val filename = URLUtil.guessFileName(url, "", mimetype)
        // Without a permission manager nothing happens; onGranted is set before the request so the
        // callback is in place when permission is granted.
        permissionManager?.let {
            it.onGranted = {
                webView.post(PlayerReportDownloadTask(this, url, mimetype, filename))
            }
            it.requestStoragePermissions()
        }
    }
}
