/*
 * Recognises tracking and deeplink URLs and turns an incoming intent into the URI the app should
 * open. parseUri reads the intent's data string and skips intents that IntentGuard has already
 * marked. For URLs on the tracking or deeplink domains, it asks the API to convert the link and
 * uses the returned path; other URLs are parsed unchanged. parseWithCallback wraps parseUri for
 * callers that are not coroutines. The deferred-deeplink and click-count requests turn any error
 * into null or nothing.
 */
package co.ab180.airbridge.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeCallback
import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.R
import co.ab180.airbridge.internal.device.DeeplinkSettings
import co.ab180.airbridge.internal.device.ReferrerSource
import co.ab180.airbridge.internal.network.ApiService
import co.ab180.airbridge.internal.network.request.DeferredLinkRequest
import co.ab180.airbridge.internal.util.IntentGuard
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("EXPERIMENTAL_API_USAGE")
internal class Deeplinker {
    private val context by KoinJavaComponent.inject<Context>(Context::class.java)
    private val config by KoinJavaComponent.inject<AirbridgeConfig>(AirbridgeConfig::class.java)
    private val repository by KoinJavaComponent.inject<ApiService>(ApiService::class.java)
    private val linkConfig by KoinJavaComponent.inject<DeeplinkSettings>(DeeplinkSettings::class.java)
    private val deviceInfo by KoinJavaComponent.inject<ReferrerSource>(ReferrerSource::class.java)

    /**
     * Rebuilt on every access from the config list plus a string-array resource; the set drops
     * entries present in both.
     */
    private val customDomains: List<String>
        get() {
            return mutableSetOf<String>().apply {
                addAll(config.customDomains)
                addAll(context.resources.getStringArray(R.array.co_ab180_airbridge_custom_domains))
            }.toList()
        }

    /**
     * True when the URL passes either isAirbridgeDomain or isDeeplinkUrl.
     */
    private fun isKnownUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        if (isAirbridgeDomain(url)) {
            return true
        }

        if (isDeeplinkUrl(url)) {
            return true
        }

        return false
    }

    fun isDeeplinkUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val uri = Uri.parse(url)
        if (uri.scheme.isNullOrEmpty()) {
            return false
        }

        if (uri.host.isNullOrEmpty()) {
            return false
        }

        // Uses startsWith, whereas isAirbridgeDomain requires an exact match on "http" or "https".
        if (!uri.scheme.startsWith(SCHEME_HTTP) && !uri.scheme.startsWith(SCHEME_HTTPS)) {
            return false
        }

        // Suffix match, so a host such as "app.deeplink.page" is accepted.
        if (uri.host.toString().endsWith(DEEPLINK_DOMAIN)) {
            return true
        }

        // Each entry is compared two ways: by the host parsed from it, for entries written with a
        // scheme, and as a raw string, for entries written as a bare host, which parse to a null
        // host.
        customDomains.forEach { domain ->
            if (Uri.parse(domain).host == uri.host || uri.host == domain) {
                return true
            }
        }

        return false
    }

    fun isAirbridgeDomain(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val uri = Uri.parse(url)
        if (uri.scheme.isNullOrEmpty()) {
            return false
        }

        if (uri.host.isNullOrEmpty()) {
            return false
        }

        if (uri.scheme != SCHEME_HTTP && uri.scheme != SCHEME_HTTPS) {
            return false
        }

        // Suffix match, so any subdomain of the tracking domain passes.
        if (uri.host.toString().endsWith(AIRBRIDGE_DOMAIN)) {
            return true
        }

        return false
    }

    fun hasAirbridgeQuery(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        // Recognised domains count as having the query even when the URL has no parameters.
        if (isAirbridgeDomain(url) || isDeeplinkUrl(url)) {
            return true
        }

        return Uri.parse(url).run {
            // The infix or is not short-circuiting, so both lookups always run.
            queryParameterNames.contains("airbridge") or queryParameterNames.contains("airbridge_referrer")
        }
    }

    /**
     * Callbacks run on the main thread. onSuccess fires only for a non-null URI and is followed by
     * onComplete. A throw from parseUri calls onFailure instead of onComplete.
     */
    fun parseWithCallback(intent: Intent, callback: AirbridgeCallback<Uri>): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                val uri = parseUri(intent)
                if (uri != null) {
                    callback.onSuccess(uri)
                }
                callback.onComplete()
            } catch (t: Throwable) {
                callback.onFailure(t)
            }
        }
    }

    @Throws(Exception::class)
    suspend fun parseUri(intent: Intent): Uri? = withContext(Dispatchers.IO) {
        if (intent.dataString.isNullOrEmpty()) return@withContext null
        val url = intent.dataString!!
        // Marked before any network call, so parsing the same intent again returns null even if
        // the first attempt threw.
        if (IntentGuard.isProcessed(intent)) {
            return@withContext null
        }
        IntentGuard.markProcessed(intent)

        // The URL is sent with the source token and the deeplink token, and only the path of the
        // response is used as the new URI.
        if (isKnownUrl(url)) {
            val receivedUrl = repository.transformTrackingLinkToDeeplink(
                url,
                deviceInfo.fetchSourceToken(),
                linkConfig.deeplinkToken,
            ).path
            if (receivedUrl.isNullOrEmpty()) {
                // This exception reaches parseWithCallback's onFailure.
                throw Exception("'$url' link seems not having any path")
            }
            Uri.parse(receivedUrl)
        } else {
            Uri.parse(url)
        }
    }

    /**
     * Any throwable, including a failed request, yields null instead of propagating.
     */
    suspend fun getDeferredDeeplink(request: DeferredLinkRequest): String? {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext repository.getDeferredDeeplink(request).deeplink
            } catch (e: Throwable) {
                return@withContext null
            }
        }
    }

    /**
     * Fire-and-forget: the returned Job can be awaited, but errors are swallowed inside it.
     */
    fun increaseTrackingLinkClickEvent(url: String): Job = GlobalScope.launch(Dispatchers.IO) {
        try {
            repository.increaseTrackingLinkClickEvent(
                url,
                deviceInfo.fetchSourceToken(),
                linkConfig.deeplinkToken
            )
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }

    companion object {
        private const val SCHEME_HTTP = "http"
        private const val SCHEME_HTTPS = "https"
        private const val AIRBRIDGE_DOMAIN = "airbridge.io"
        private const val DEEPLINK_DOMAIN = "deeplink.page"
    }
}
