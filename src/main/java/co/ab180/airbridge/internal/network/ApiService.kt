/*
 * Makes the SDK's HTTP calls: posting deferred deeplink and event requests, uploading logs,
 * calling tracking links with device parameters, and fetching an attribution result. Each suspend
 * method switches to Dispatchers.IO and builds its connection through createConnection, which adds
 * the app token, JSON headers and thirty second timeouts. The method then either sends a
 * Gson-serialized body or executes a request without one. Bodies are decoded with Gson into the
 * expected type. The event and log calls instead return the raw HttpResponse, which leaves status
 * handling to their callers.
 */
package co.ab180.airbridge.internal.network

import android.net.Uri
import co.ab180.airbridge.internal.network.request.DeferredLinkRequest
import co.ab180.airbridge.internal.network.body.LogRequest
import co.ab180.airbridge.internal.network.model.ReportLog
import co.ab180.airbridge.internal.network.response.DeferredDeeplinkResponse
import co.ab180.airbridge.internal.network.response.ResolvedLink
import co.ab180.airbridge.internal.network.response.dto.DeferredDeeplinkResult
import co.ab180.airbridge.internal.util.HttpResponse
import co.ab180.airbridge.internal.util.UriBuilder
import co.ab180.airbridge.internal.util.addHeader
import co.ab180.airbridge.internal.util.asHttpURLConnection
import co.ab180.airbridge.internal.util.execute
import co.ab180.airbridge.internal.util.send
import co.ab180.airbridge.internal.util.setTimeouts
import co.ab180.airbridge.internal.util.withDoOutput
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApiService(
    private val appName: String,
    private val appToken: String,
    private val httpClient: HttpClient
) {
    /**
     * The app name goes in the path; the request is serialized whole and the reply decoded into
     * DeferredDeeplinkResult before toResponse converts it.
     */
    suspend fun getDeferredDeeplink(request: DeferredLinkRequest): DeferredDeeplinkResponse = withContext(Dispatchers.IO) {
        val baseUrl = "https://core.airbridge.io/api/v3/apps/${appName}/events/mobile-app/deferred-deeplink"
        val connection = createConnection(baseUrl).withDoOutput(true)
        val content = Gson().toJson(request)
        val httpResponse = connection.send(content)
        return@withContext Gson().fromJson<DeferredDeeplinkResult>(httpResponse.body, object : TypeToken<DeferredDeeplinkResult>() {}.type).toResponse()
    }

    suspend fun trackEvent(eventType: Int, request: DeferredLinkRequest): HttpResponse = withContext(Dispatchers.IO) {
        // eventType is placed directly in the path, under the v3.1 API rather than the v3 path
        // used for deferred deeplinks.
        val baseUrl = "https://core.airbridge.io/api/v3.1/apps/${appName}/events/mobile-app/${eventType}"
        val connection = createConnection(baseUrl).withDoOutput(true)
        val content = Gson().toJson(request)
        val httpResponse = connection.send(content)
        return@withContext httpResponse
    }

    suspend fun report(log: ReportLog, request: LogRequest): HttpResponse = withContext(Dispatchers.IO) {
        // Uses a separate log host with the log's id at the end of the path, and adds a
        // Content-Encoding header on top of the shared ones.
        val baseUrl = "https://android.sdk-log.airbridge.io/api/v3/apps/${appName}/logs/${log.logId()}"
        val connection = createConnection(baseUrl)
            .addHeader("Content-Encoding", "gzip")
            .withDoOutput(true)
        val content = Gson().toJson(request)
        val httpResponse = connection.send(content)
        return@withContext httpResponse
    }


    suspend fun increaseTrackingLinkImpression(url: String, deviceUuid: String, userAgent: String?): ResolvedLink = withContext(Dispatchers.IO) {
        // The three tracking link methods build the same URL and differ only in two parameters:
        // here ad_type is view and no_event_processing is 0. The click call uses
        // server_to_server_click with 0, and the deeplink transform uses server_to_server_click
        // with 1.
        var url = Uri.parse(url)
        url = UriBuilder.appendParam(url,
            "device_uuid",
            deviceUuid
        )
        url = UriBuilder.appendParam(url,
            "ad_type",
            "view"
        )
        url = UriBuilder.appendParam(
            url,
            "no_event_processing",
            "0"
        )
        // The caller's user agent is sent as a header; no body is written, so execute is used
        // rather than send.
        val connection = createConnection(url.toString())
            .addHeader("User-Agent", userAgent)
        val response = connection.execute()

        return@withContext Gson().fromJson<ResolvedLink>(
            response.body,
            object : TypeToken<ResolvedLink>() {}.type
        )
    }
    /**
     * Differs from the impression call only in the ad_type value.
     */
    suspend fun increaseTrackingLinkClickEvent(url: String, deviceUuid: String, userAgent: String?): ResolvedLink = withContext(Dispatchers.IO) {
        var url = Uri.parse(url)
        url = UriBuilder.appendParam(url,
            "device_uuid",
            deviceUuid
        )
        url = UriBuilder.appendParam(url,
            "ad_type",
            "server_to_server_click"
        )
        url = UriBuilder.appendParam(
            url,
            "no_event_processing",
            "0"
        )
        val connection = createConnection(url.toString())
            .addHeader("User-Agent", userAgent)
        val response = connection.execute()

        return@withContext Gson().fromJson<ResolvedLink>(
            response.body,
            object : TypeToken<ResolvedLink>() {}.type
        )
    }

    /**
     * Matches the click call except that no_event_processing is 1 instead of 0.
     */
    suspend fun transformTrackingLinkToDeeplink(url: String, deviceUuid: String, userAgent: String?): ResolvedLink = withContext(Dispatchers.IO) {
        var url = Uri.parse(url)
        url = UriBuilder.appendParam(url,
            "device_uuid",
            deviceUuid
        )
        url = UriBuilder.appendParam(url,
            "ad_type",
            "server_to_server_click"
        )
        url = UriBuilder.appendParam(
            url,
            "no_event_processing",
            "1"
        )
        val connection = createConnection(url.toString())
            .addHeader("User-Agent", userAgent)
        val response = connection.execute()

        return@withContext Gson().fromJson<ResolvedLink>(
            response.body,
            object : TypeToken<ResolvedLink>() {}.type
        )
    }

    suspend fun getAttributionResult(deviceUuid: String, installEventUuid: String): Map<String, String> = withContext(Dispatchers.IO) {
        // The event number in the path is fixed. The device and install event ids go in the query,
        // and the body is decoded as a flat map of strings.
        val baseUrl = "https://core.airbridge.io/api/v3/apps/${appName}/events/mobile-app/9163/attribution-result"
        var url = Uri.parse(baseUrl)
        url = UriBuilder.appendParam(
            url,
            "device_uuid",
            deviceUuid
        )
        url = UriBuilder.appendParam(
            url,
            "install_event_uuid",
            installEventUuid
        )
        val connection = createConnection(url.toString())
        val response = connection.execute()
        return@withContext Gson().fromJson<Map<String, String>>(
            response.body,
            object : TypeToken<Map<String, String>>() {}.type
        )
    }

    /**
     * Opens the URL through the injected client and adds the token, JSON content headers and 30000
     * ms connect and read timeouts. Callers then add their own headers on top of these.
     */
    private fun createConnection(url: String): HttpURLConnection =
        httpClient.open(URL(url))
            .asHttpURLConnection()
            .addHeader("Authorization", "AIRBRIDGE-SDK-TOKEN ${appToken}")
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Accept-Encoding", "utf-8")
            .setTimeouts(
                connectTimeout = 30_000,
                readTimeout = 30_000
            )
}
