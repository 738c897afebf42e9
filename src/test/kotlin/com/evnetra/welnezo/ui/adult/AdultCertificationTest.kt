/*
 * Signs a backend user in by posting a GraphQL login mutation and storing the returned token in
 * shared preferences, then builds MainActivity and navigates it to the adult certification
 * destination. The token must be stored before openCertification builds the activity. The two
 * tests then differ only by user: one stays on the certification page, and the other is sent home
 * at once. On the page, the test finds the WebView and checks the URL it loaded. It then calls the
 * page's JavaScript bridge and checks the answers reported by the API service's certification flow
 * and the destination reached afterwards.
 */
package com.evnetra.welnezo.ui.adult

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.webview.JsBridge
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The adult certification page: its web page, and the page's bridge answer handed to the screens that wait on it. */
@RunWith(RobolectricTestRunner::class)
class AdultCertificationTest {

    @get:Rule
    val backend = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<WelneZoApp>()

    /** Signs in the backend's user of [login] (a GraphQL mutation field), as the login screen stores it. */
    private fun signIn(login: String) {
        // Posts to the GraphQL endpoint of the BackendRule's local server.
        val c = java.net.URL(backend.url + "/graphql").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"query\":\"mutation { $login { token } }\"}".toByteArray()) }
        // Takes the first "token" string in the response; if there is none, the !! fails the test
        // here.
        val token = Regex("\"token\":\"([^\"]+)\"").find(c.inputStream.bufferedReader().readText())!!.groupValues[1]
        // commit() writes at once, so the token is saved before the activity is built.
        app.getSharedPreferences("welnezo_secure_pref", 0).edit().putString("user_token", token).commit()
    }

    /**
     * Each of the 30 rounds sleeps 50 ms of real time, giving off-thread work time to post back,
     * then runs 100 ms of main-looper time: 1.5 s real and 3 s looper time in all.
     */
    private fun settle() = repeat(30) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun openCertification(): Pair<MainActivity, NavHostFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // Goes straight to the certification destination, skipping any screen that would normally
        // lead there.
        Navigator.navigateTo(host.navController, NavigationEvent.ToAdultCertification(R.id.navAdultCertification))
        settle()
        return main to host
    }

    /**
     * Depth-first search for the first WebView in the view tree; null if there is none.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun anUncertifiedUserGetsThePageWhoseBridgeAnswersTheWaitingScreens() {
        signIn("loginUserWithSSO(ssoProvider: \\\"FACEBOOK\\\", ssoPayload: \\\"fb-token-1\\\")")
        val (main, host) = openCertification()
        assertEquals(R.id.navAdultCertification, host.navController.currentDestination?.id)
        val web = main.window.decorView.webView()!!
        assertEquals("https://service.example/adult/webview", shadowOf(web).lastLoadedUrl)

        val answers = mutableListOf<Boolean>()
        val api = (app.generatedComponent() as ApplicationComponentImpl).apiServiceProvider.get()
        // With the Unconfined dispatcher, collection starts inside launch itself, so the flow is
        // being watched before the bridge is called below.
        val scope = CoroutineScope(Dispatchers.Unconfined).apply { launch { api.observeAdultCertification().collect { answers += it } } }
        // Gets the object the page registered under this JavaScript name, as the page's own script
        // would reach it.
        val bridge = shadowOf(web).getJavascriptInterface("androidWelnezoWebViewApi") as JsBridge
        bridge.loadSPResultInApp("""{"result":true}""")
        settle()
        assertEquals(listOf(true), answers)
        // A failed certification answers false and closes the page.
        bridge.loadSPResultInApp("""{"result":false,"parameter":{"code":1,"message":"rejected"}}""")
        settle()
        // Stops the collection so the coroutine does not outlive the test.
        scope.cancel()
        assertEquals(listOf(true, false), answers)
        assertEquals(R.id.mainBottomNavHome, host.navController.currentDestination?.id)
    }

    @Test
    fun aCertifiedReaderIsSentBackAtOnce() {
        signIn("loginUser(email: \\\"reader@example.com\\\", password: \\\"password1\\\")")
        val (_, host) = openCertification()
        // For a reader the backend reports as certified, no page stays open: the destination is
        // already home after settling.
        assertEquals(R.id.mainBottomNavHome, host.navController.currentDestination?.id)
    }
}
