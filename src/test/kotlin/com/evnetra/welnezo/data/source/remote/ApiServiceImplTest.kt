package com.evnetra.welnezo.data.source.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.util2.TaggedValue
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Proxy

/**
 * ApiServiceImpl against the backend replacement: the Apollo client reaches the server named by
 * ServerSetting, with the token cookie NetworkClient adds, and the app config comes back mapped
 * (and cached for the play script manager).
 *
 * The backend runs in its own JVM: inside Robolectric's sandbox org.json is Android's, which lacks
 * the JSONArray.iterator() the backend uses.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServiceImplTest {

    private lateinit var backend: Process

    @Before
    fun startBackend() {
        val javaBin = System.getProperty("java.home") + "/bin/java"
        // Only the backend and the real org.json: the test class path also holds Android's org.json.
        val classPath = System.getProperty("java.class.path").split(File.pathSeparator)
            .filter { "backend" in it || "/org/json/" in it }
            .joinToString(File.pathSeparator)
        backend = ProcessBuilder(javaBin, "-cp", classPath, "stubs.backend.BackendServer", "0")
            .redirectErrorStream(true)
            .start()
        val output = backend.inputStream.bufferedReader()
        val url = output.readLine()
        check(url != null && url.startsWith("http")) { "backend did not start ($classPath): $url\n" + output.readText() }
        System.setProperty(ServerSetting.PROPERTY, url)
    }

    @After
    fun stopBackend() {
        System.clearProperty(ServerSetting.PROPERTY)
        backend.destroy()
    }

    /** Every setting absent: no stored country, so no x-client-ip header. */
    private val noSettings = Proxy.newProxyInstance(
        LocalFlagStore::class.java.classLoader,
        arrayOf(LocalFlagStore::class.java),
    ) { _, _, _ -> null } as LocalFlagStore

    private fun apiService(): ApiServiceImpl {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val securePreferences = SecurePreferenceService(context)
        securePreferences.saveUserToken("test-token")
        return ApiServiceImpl(NetworkClient(TaggedValue(securePreferences), noSettings))
    }

    @Test
    fun appConfigComesFromTheServer() = runBlocking {
        val config = apiService().getAppConfig().first()

        assertEquals(1, config.aOSVersion)
        assertTrue(config.systemLanguages.any { it?.code == "ko_KR" })
        assertEquals(config, PlayScriptManager.cachedState)
    }
}
