package com.evnetra.welnezo.data.source.remote

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import okhttp3.Interceptor
import okhttp3.Response
import rk.f_2
import app.util2.TaggedValue
import java.io.IOException
import java.util.Locale

class NetworkClient(
    val tagged: TaggedValue,
    val preferenceService: LocalFlagStore,
) : Interceptor {

    @Throws(IOException::class)
    fun proceed(chain: f_2): Response {
        val token = (tagged.value as SecurePreferenceService).getToken()
        // An empty token is only recorded. The request still goes out, with an empty token cookie.
        if (token.isEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(WelneZoException.EmptyUserTokenException())
        }
        val request = chain.e
            .newBuilder()
            .a("Cookie", "token=$token")
            .a("platform", "Android")
            .apply {
                // Send a fixed client IP matching the stored country code.
                preferenceService.getCountryCode()?.let { country ->
                    val clientIp =
                        when (country) {
                            Locale.KOREA.country -> "1.208.0.1"
                            Locale.US.country -> "100.128.0.1"
                            Locale.JAPAN.country -> "1.112.0.1"
                            else -> null
                        }
                    // Any other country, or no stored country, sends no x-client-ip header.
                    clientIp?.let {
                        a("x-client-ip", it)
                    }
                }
            }
            .build()

        return chain.a(request)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Up to three attempts at building and sending the decorated request. Each failure is
        // recorded and the loop moves on.
        var retryLimit = 3
        while (retryLimit > 0) {
            runCatching {
                // Returns from intercept on the first success, so the remaining attempts are
                // skipped.
                return proceed(chain as f_2)
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            retryLimit -= 1
        }

        FirebaseCrashlytics.getInstance().recordException(
            WelneZoException.HeaderInterceptorException(),
        )
        // After three failures the original request is sent without the added headers. Any
        // exception from this call propagates.
        val realChain = chain as f_2
        return realChain.a(realChain.e)
    }
}
