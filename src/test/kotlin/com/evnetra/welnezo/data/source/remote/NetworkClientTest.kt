/*
 * Takes the OkHttp client out of NetworkClient's Retrofit instance, built with a stored token and
 * the country KR. It then appends one interceptor that records each try and can make the first
 * ones fail. The recorder runs after the client's existing interceptors, so it sees the headers
 * NetworkClient set. One real call to the backend replacement must end in 200, and the recorded
 * list shows what went out on each try.
 */
package com.evnetra.welnezo.data.source.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.util2.TaggedValue
import com.evnetra.welnezo.data.source.local.LocalPreferenceStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.testing.BackendRule
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The headers NetworkClient puts on every request, and its three tries before it sends the request bare. */
@RunWith(RobolectricTestRunner::class)
class NetworkClientTest {

    @get:Rule
    val backend = BackendRule()

    /** The requests as they leave NetworkClient for the backend; the first [failures] of them fail on the way. */
    private fun send(failures: Int): List<Request> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val token = SecurePreferenceService(context).apply { saveUserToken("test-token") }
        val settings = LocalPreferenceStore(context).apply { setCountryForTester("KR") }
        val sent = mutableListOf<Request>()
        val client = (NetworkClient(TaggedValue(token), settings).createRetrofit().callFactory() as OkHttpClient)
            .newBuilder()
            .addInterceptor { chain ->
                sent += chain.request()
                // sent.size counts every try, failed ones included. With failures = 2, tries 1 and
                // 2 throw and try 3 goes through.
                if (sent.size <= failures) throw IOException("connection dropped")
                chain.proceed(chain.request())
            }
            .build()
        val response = client.newCall(Request.Builder().url(backend.url + "/stp/prod/globalconfig.json").build()).execute()
        assertEquals(200, response.use { it.code })
        return sent
    }

    @Test
    fun everyRequestCarriesTheTokenCookieAndPlatform() {
        // single() asserts that with no failures exactly one request went out.
        val request = send(failures = 0).single()
        assertEquals("token=test-token", request.header("Cookie"))
        assertEquals("Android", request.header("platform"))
        assertEquals("1.208.0.1", request.header("x-client-ip"))
    }

    @Test
    fun failedTriesAreRepeatedThreeTimesThenTheRequestGoesBare() {
        // After two failures three tries are recorded, and the last one still carries the cookie.
        assertEquals("token=test-token", send(failures = 2).also { assertEquals(3, it.size) }.last().header("Cookie"))
        // Three failures use up the three tries, and a fourth request still reaches the server but
        // has no Cookie or platform header; send's 200 check still holds.
        val bare = send(failures = 3).also { assertEquals(4, it.size) }.last()
        assertNull(bare.header("Cookie"))
        assertNull(bare.header("platform"))
    }
}
