package com.evnetra.welnezo.data.source.remote

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class TimberHttpLogger : HttpLoggingInterceptor.a_2 {
    override fun a(message: String) {
        // Every message goes through Timber with the fixed string ApiLogger, and none is filtered.
        Timber.d("ApiLogger").a(message)
    }
}
