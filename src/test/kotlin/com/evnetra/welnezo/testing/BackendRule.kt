package com.evnetra.welnezo.testing

import com.evnetra.welnezo.data.source.remote.ServerSetting
import org.junit.rules.ExternalResource

/**
 * Runs the backend replacement on a free port of 127.0.0.1 and points the app's server setting at it. The server and
 * its org.json are loaded by a class loader of their own: on the test class path (and in Robolectric's sandbox)
 * org.json is android-all's older copy.
 */
class BackendRule : ExternalResource() {

    private lateinit var server: Any

    val url: String get() = server.javaClass.getMethod("url").invoke(server) as String

    override fun before() {
        val system = ClassLoader.getSystemClassLoader()
        // The jar (or classes folder) holding a class, other than android-all.
        fun jarOf(resource: String): java.net.URL {
            val url = system.getResources(resource).toList().first { !it.toString().contains("android-all") }
            val text = url.toString()
            return java.net.URL(if (url.protocol == "jar") text.removePrefix("jar:").substringBefore("!/") else text.removeSuffix(resource))
        }
        val loader = java.net.URLClassLoader(
            arrayOf(jarOf("stubs/backend/BackendServer.class"), jarOf("org/json/JSONArray.class")),
            ClassLoader.getPlatformClassLoader(),
        )
        val cls = Class.forName("stubs.backend.BackendServer", true, loader)
        // One port for the whole run: the app keeps some addresses in statics (GlobalConfigRepositoryImpl's), which
        // outlive a test class.
        val port = System.getProperty(PORT)?.toInt() ?: 0
        // The port of the run's first server: the last one may take a moment to let it go.
        server = (1..50).firstNotNullOfOrNull {
            runCatching { cls.getMethod("start", Int::class.javaPrimitiveType).invoke(null, port) }.getOrNull()
                ?: null.also { Thread.sleep(200) }
        } ?: cls.getMethod("start", Int::class.javaPrimitiveType).invoke(null, port)!!
        System.setProperty(PORT, server.javaClass.getMethod("port").invoke(server).toString())
        System.setProperty(ServerSetting.PROPERTY, url)
        // On a device the platform starts the manifest's FirebaseInitProvider before the app runs; Robolectric starts
        // no content providers, so its one call is made here, from the same placeholder resources.
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric hands a bound service's client a null binder: Firebase Sessions would then send its lifecycle
        // messages to nothing, an error on its own thread that Crashlytics's handler ends the JVM on. Bind its service.
        @Suppress("UNCHECKED_CAST")
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<android.app.Service>
        org.robolectric.Shadows.shadowOf(context).setComponentNameAndServiceForBindService(
            android.content.ComponentName(context, sessions),
            org.robolectric.Robolectric.buildService(sessions).create().get().onBind(android.content.Intent(context, sessions)),
        )
        if (com.google.firebase.FirebaseApp.getApps(context).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(context)
        // The remote config outlives a test: each starts without the switches an earlier one set. The reset is written
        // on Firebase's thread pool; it is waited for, so a switch the test then sets can't be written before it.
        val reset = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        repeat(500) { if (!reset.isComplete) Thread.sleep(10) }
        // The same for the Facebook SDK's start-up provider.
        @Suppress("DEPRECATION")
        if (!com.facebook.FacebookSdk.isInitialized()) com.facebook.FacebookSdk.sdkInitialize(context)
        // Compose's main-thread dispatcher is a static made in the run's first test. Robolectric drops the main
        // looper's queue after each test, and with it a dispatch the dispatcher may have posted: it then posts none
        // again (its flags say one is pending), and no Compose effect runs in a later test (the splash never ends).
        // It gets this test's choreographer too, whose clock Robolectric set back.
        val compose = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
        val choreographer = android.view.Choreographer.getInstance()
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch", "choreographer")) {
            compose.javaClass.getDeclaredField(name).apply { isAccessible = true }
                .set(compose, if (name == "choreographer") choreographer else false)
        }
        val clock = androidx.compose.ui.platform.AndroidUiDispatcher.Main[androidx.compose.runtime.MonotonicFrameClock]!!
        clock.javaClass.getDeclaredField("choreographer").apply { isAccessible = true }.set(clock, choreographer)
        (compose as kotlinx.coroutines.CoroutineDispatcher).dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable {})
        // The Play Store's billing service, which the device lacks, sells the backend's store products.
        PlayStore.install(context, org.json.JSONObject(data().javaClass.getMethod("getJSONObject", String::class.java).invoke(data(), "store").toString()))
    }

    /** The server's data (the backend's own org.json object), for a test's setup. */
    fun data(): Any {
        val backend = server.javaClass.getDeclaredField("backend").apply { isAccessible = true }.get(server)
        return backend.javaClass.getDeclaredMethod("data").apply { isAccessible = true }.invoke(backend)
    }

    /** The reader's (the data's first user's) coins in the server's data, read or set as a test's setup. */
    var readerCoins: Int
        get() = reader().let { it.javaClass.getMethod("getInt", String::class.java).invoke(it, "currentCoin") as Int }
        set(value) { reader().let { it.javaClass.getMethod("put", String::class.java, Int::class.javaPrimitiveType).invoke(it, "currentCoin", value) } }

    private fun reader(): Any {
        val users = data().let { it.javaClass.getMethod("getJSONArray", String::class.java).invoke(it, "users") }
        return users.javaClass.getMethod("getJSONObject", Int::class.javaPrimitiveType).invoke(users, 0)
    }

    /** Sets one field of the global config's serviceCheck, the server's data, as a test's setup. */
    fun setServiceCheck(name: String, value: Any) {
        val data = data()
        val get = data.javaClass.getMethod("getJSONObject", String::class.java)
        val check = get.invoke(get.invoke(data, "globalConfig"), "serviceCheck")
        check.javaClass.getMethod("put", String::class.java, Any::class.java).invoke(check, name, value)
    }

    override fun after() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.javaClass.getMethod("stop").invoke(server)
    }

    private companion object {
        const val PORT = "welnezo.test.port"
    }
}
