/*
 * Adds a token cookie and a platform header to each outgoing OkHttp request, reading the token
 * from the SecurePreferenceService held in tokenProvider.
 */
package com.evnetra.welnezo.data.source.remote

import app.util2.TaggedValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class TokenHeaderInterceptor(val tokenProvider: TaggedValue) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            // The cast throws ClassCastException if value is not a SecurePreferenceService, and
            // the catch below then handles it.
            val token = (tokenProvider.value as SecurePreferenceService).getToken()
            // An empty token is only reported, so the request still goes out with the cookie
            // "token=".
            if (token.isEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(WelneZoException.EmptyUserTokenException())
            }
            chain.request().newBuilder().apply {
                addHeader("Cookie", "token=".plus(token))
                addHeader("platform", "Android")
            }.build().let {
                chain.proceed(it)
            }
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            FirebaseCrashlytics.getInstance()
                .recordException(WelneZoException.HeaderInterceptorException())
            chain.proceed(chain.request())
        }
    }
}
