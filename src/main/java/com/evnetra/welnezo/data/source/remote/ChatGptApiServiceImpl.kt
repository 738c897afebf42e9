/*
 * Builds an OkHttp client that runs every request through the given header interceptor, and
 * exposes a cold Flow whose producer hands the request arguments and this service to
 * openChatGptStream.
 */
package com.evnetra.welnezo.data.source.remote

import app.cancel.Cancellable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient

open class ChatGptApiServiceImpl(interceptor: TokenHeaderInterceptor) : PurchaseFlowFactory {

    val client: OkHttpClient
    /**
     * Starts as null and is never assigned in this class.
     */
    var callback: Cancellable? = null

    init {
        val builder = OkHttpClient.Builder()

        // A connection must open within 5 seconds, while a read or a write may stall for up to 10
        // minutes before the call fails.
        builder.connectTimeout(5L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.MINUTES)
        builder.writeTimeout(10L, TimeUnit.MINUTES)

        builder.addInterceptor(interceptor)

        client = builder.build()
    }

    override fun createFlow(
        remoteScriptId: String,
        blockName: String,
        chapterName: String?,
        scriptForm: String,
        bookNo: Int,
        chapterNo: Int,
        sourceLine: String,
        episodeNo: Int
    ): Flow<Any> {
        // callbackFlow is cold, so the block runs again, with a fresh producer scope, for each
        // collector when it starts collecting.
        return callbackFlow {
            // The arguments are passed in a different order than createFlow declares them;
            // keep them matched by meaning when editing.
            openChatGptStream(
                chapterName,
                bookNo,
                scriptForm,
                chapterNo,
                remoteScriptId,
                episodeNo,
                sourceLine,
                this@ChatGptApiServiceImpl,
                blockName
            )
        }
    }
}
