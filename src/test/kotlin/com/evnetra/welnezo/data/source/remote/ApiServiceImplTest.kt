package com.evnetra.welnezo.data.source.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.util2.TaggedValue
import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.testing.BackendRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * ApiServiceImpl against the backend replacement: the Apollo client reaches the server named by
 * ServerSetting, with the token cookie NetworkClient adds, and the app config comes back mapped
 * (and cached for the play script manager).
 */
@RunWith(RobolectricTestRunner::class)
class ApiServiceImplTest {

    @get:Rule
    val backend = BackendRule()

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
        assertTrue(config.systemLanguages.any { it?.code == "ko" })
        assertEquals(config, PlayScriptManager.cachedState)
    }
}
