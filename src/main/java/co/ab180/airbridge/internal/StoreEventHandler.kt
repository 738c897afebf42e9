/*
 * Reports impressions and clicks for tracking links and, for clicks, opens a destination. Both
 * public methods run on the IO dispatcher in GlobalScope. They rebuild the given URL with the
 * https scheme and the abr.ge host, then send it with a source token and the app token. A click
 * first tries the deeplink or fallback the server returns, and tries the caller's pair only if
 * that fails or throws, reporting to the callback on the main thread.
 */
package co.ab180.airbridge.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeCallback
import co.ab180.airbridge.internal.device.DeeplinkSettings
import co.ab180.airbridge.internal.device.ReferrerSource
import co.ab180.airbridge.internal.network.ApiService
import org.koin.java.KoinJavaComponent.inject
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreEventHandler {

  private val context: Context by inject(Context::class.java)

  private val linkResolver: ApiService by inject(ApiService::class.java)

  private val repository: DeeplinkSettings by inject(DeeplinkSettings::class.java)

  private val sender: ReferrerSource by inject(ReferrerSource::class.java)

  /**
   * Returns false on empty input or when launching throws, so callers can chain attempts with ||;
   * NEW_TASK is required when the context is not an Activity.
   */
  private fun openUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) {
      return false
    } else {
      return try {
        val linkUri = Uri.parse(url)
        val linkIntent = Intent(Intent.ACTION_VIEW, linkUri)
        linkIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(linkIntent)
        true
      } catch (exc: Throwable) {
        false
      }
    }
  }

  private fun openDeeplinkOrFallback(deeplink: String?, fallback: String?): Boolean {
    return if (!deeplink.isNullOrEmpty() || !fallback.isNullOrEmpty()) {
      // The fallback is opened only when the deeplink is empty or cannot be launched.
      openUrl(deeplink) || openUrl(fallback)
    } else false
  }

  fun impression(url: String): Job {
    return GlobalScope.launch(Dispatchers.IO) {
      val baseUri = Uri.parse(url).buildUpon().scheme(SCHEME).build()
      val shortlink = URI(baseUri.scheme, baseUri.userInfo, HOST, baseUri.port, baseUri.path, baseUri.query, baseUri.fragment).toString()

      try {
        val sourceToken = sender.fetchSourceToken()
        linkResolver.increaseTrackingLinkImpression(shortlink, sourceToken, repository.getAppToken())
      } catch (exc: Throwable) {
        // Impression failures are ignored.
      }
    }
  }

  fun click(
    url: String,
    deeplink: String? = null,
    fallback: String? = null,
    callback: AirbridgeCallback<Boolean>? = null
  ): Job {
    return GlobalScope.launch(Dispatchers.IO) {
      val baseUri = Uri.parse(url).buildUpon().scheme(SCHEME).build()
      val path = baseUri.path
      // A URL without a path skips the server and goes straight to the caller's links.
      if (!path.isNullOrEmpty()) {
        val shortlink = URI(baseUri.scheme, baseUri.userInfo, HOST, baseUri.port, baseUri.path, baseUri.query, baseUri.fragment).toString()

        try {
          val sourceToken = sender.fetchSourceToken()
          val deeplinkUrl = linkResolver.increaseTrackingLinkClickEvent(shortlink, sourceToken, repository.getAppToken())
          if (openDeeplinkOrFallback(deeplinkUrl.deeplink, deeplinkUrl.fallback)) {
            withContext(Dispatchers.Main) {
              // True tells the callback that the server-supplied link was opened.
              callback?.onSuccess(true)
              callback?.onComplete()
            }
            // Returning here keeps the caller's links from also being opened.
            return@launch
          }
        } catch (ex: Throwable) {
          // Falls through to the locally given links below.
        }
      }

      if (openDeeplinkOrFallback(deeplink, fallback)) {
        withContext(Dispatchers.Main) {
          // False means one of the caller's own links was opened instead.
          callback?.onSuccess(false)
          callback?.onComplete()
        }
      } else {
        withContext(Dispatchers.Main) {
          callback?.onFailure(java.lang.Exception("Cannot land anywhere"))
        }
      }
    }
  }

  companion object {
    private const val SCHEME = "https"
    private const val HOST = "abr.ge"
  }
}
