/*
 * Sends each OkHttp logging message to Timber as a debug line tagged ApiLogger.
 */
package com.evnetra.welnezo.data.source.remote

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class TimberHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.tag("ApiLogger").d(message)
    }
}
