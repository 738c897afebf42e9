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
        // One port for the whole run: the app reads the setting into static fields once (e.g. the global-config
        // address), and Robolectric keeps those between tests.
        server = cls.getMethod("start", Int::class.javaPrimitiveType).invoke(null, port)!!
        port = java.net.URI(url).port
        System.setProperty(ServerSetting.PROPERTY, url)
        // On a device the platform starts the manifest's FirebaseInitProvider before the app runs; Robolectric starts
        // no content providers, so its one call is made here, from the same placeholder resources.
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        if (com.google.firebase.FirebaseApp.getApps(context).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(context)
    }

    companion object {
        private var port = 0
    }

    override fun after() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.javaClass.getMethod("stop").invoke(server)
    }
}
