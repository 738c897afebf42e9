/*
 * Adds the session token cookie, a platform header and, for some stored countries, a client IP
 * header to every OkHttp request. It retries that header step before falling back to the bare
 * request. createRetrofit installs this interceptor on its own OkHttpClient. openChatGptStream
 * posts a remote-script block to the chat stream endpoint and relays the server-sent events into
 * the calling producer's channel as UiState values.
 */
package com.evnetra.welnezo.data.source.remote

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import app.sse.EventSourceCallback
import app.sse.EventSourceListener
import com.evnetra.app.core.utils.UiState
import com.evnetra.welnezo.data.dto.RemoteScriptDto
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.util2.TaggedValue
import java.io.IOException
import java.util.Locale

/**
 * tagged.value must hold a SecurePreferenceService, which supplies the token; preferenceService
 * supplies the last stored country.
 */
class NetworkClient(
    val tagged: TaggedValue,
    val preferenceService: LocalFlagStore,
) : Interceptor {

    /**
     * Retrofit for calls to absolute URLs (the presigned upload), with this interceptor's headers.
     */
    fun createRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(ServerSetting.url("https://api.service.example/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(this).build())
            .build()

    @Throws(IOException::class)
    fun proceed(chain: Interceptor.Chain): Response {
        // A value of any other type makes this cast throw, which intercept counts as a failed
        // attempt.
        val token = (tagged.value as SecurePreferenceService).getToken()
        // An empty token is only reported; the request still goes out with an empty token cookie.
        if (token.isEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(WelneZoException.EmptyUserTokenException())
        }
        val request = chain.request()
            .newBuilder()
            .addHeader("Cookie", "token=$token")
            .addHeader("platform", "Android")
            .apply {
                // Send a fixed client IP matching the stored country code.
                preferenceService.lastCountry?.let { country ->
                    val clientIp =
                        when (country) {
                            Locale.KOREA.country -> "1.208.0.1"
                            Locale.US.country -> "100.128.0.1"
                            Locale.JAPAN.country -> "1.112.0.1"
                            else -> null
                        }
                    // When lastCountry is null or is not one of the three listed countries, no
                    // x-client-ip header is added.
                    clientIp?.let {
                        addHeader("x-client-ip", it)
                    }
                }
            }
            .build()

        return chain.proceed(request)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Up to three attempts. The return inside the inline runCatching leaves intercept
        // directly, so the loop only goes on after proceed threw.
        var retryLimit = 3
        while (retryLimit > 0) {
            runCatching {
                return proceed(chain)
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            retryLimit -= 1
        }

        FirebaseCrashlytics.getInstance().recordException(
            WelneZoException.HeaderInterceptorException(),
        )
        // After three failures the original request is sent without the cookie or extra headers,
        // and an exception here is not caught.
        return chain.proceed(chain.request())
    }
}

/**
 * Opens the chat stream for one remote-script block: a POST of the block's keys to /chat/stream,
 * answered with server-sent events. The channel gets Loading, then Open, one Event per script event
 * (its data is the block's statement list, as in GetRemoteScriptStatements) and Close when the
 * server ends the stream; a failure closes the channel with a NetworkException. Closing the flow
 * cancels the call.
 */
suspend fun ProducerScope<Any>.openChatGptStream(
    chapterName: String?,
    bookNo: Int,
    scriptForm: String,
    chapterNo: Int,
    remoteScriptId: String,
    episodeNo: Int,
    sourceLine: String,
    service: ChatGptApiServiceImpl,
    blockName: String,
) {
    // org.json drops a key whose value is null, so a null chapterName is left out of the body.
    val body = JSONObject()
        .put("remoteScriptId", remoteScriptId)
        .put("blockName", blockName)
        .put("chapterName", chapterName)
        .put("scriptForm", scriptForm)
        .put("bookNo", bookNo)
        .put("chapterNo", chapterNo)
        .put("sourceLine", sourceLine)
        .put("episodeNo", episodeNo)
        .toString()
        .toRequestBody("application/json; charset=utf-8".toMediaType())
    val request = Request.Builder()
        .url(ServerSetting.url("https://api.service.example/chat/stream"))
        .header("Accept", "text/event-stream")
        .post(body)
        .build()
    val scope = this
    // The callbacks use trySend, which does not suspend, so a value the channel cannot take at
    // once is dropped.
    val eventSource = EventSourceCallback(request, object : EventSourceListener {
        override fun onOpen(eventSource: EventSourceCallback, response: Response) {
            scope.trySend(UiState.Open<RemoteScriptDto>())
        }

        override fun onEvent(eventSource: EventSourceCallback, id: String?, type: String?, data: String?) {
            val scripts = PlayScriptManager.parseScripts(data.orEmpty(), blockName)
            scope.trySend(UiState.Event(RemoteScriptDto(scripts, null, null)))
        }

        override fun onClosed(eventSource: EventSourceCallback) {
            scope.trySend(UiState.Close<RemoteScriptDto>())
            // Closing normally after Close lets collectors of the flow complete instead of
            // waiting.
            scope.channel.close()
        }

        override fun onFailure(eventSource: EventSourceCallback) {
            scope.channel.close(WelneZoException.NetworkException())
        }
    })
    eventSource.call = service.client.newCall(request) as RealCall
    service.callback = eventSource
    // Sent before enqueue, so it comes ahead of any value from the callbacks.
    trySend(UiState.Loading<RemoteScriptDto>())
    eventSource.call.enqueue(eventSource)
    // Suspends until a callback closes the channel or the collector is cancelled, then cancels the
    // event source.
    awaitClose { eventSource.cancel() }
}
