package com.evnetra.welnezo.ui.store

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.PlayStore
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The store of a signed-in reader, opened by its link, against the backend and the Play Store stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val app get() = ApplicationProvider.getApplicationContext<WelneZoApp>()

    /** Signs the reader in (a guest is sent to login), runs [signedIn], starts the app and opens the store on [tab]. */
    private fun openStore(tab: StoreTab, signedIn: () -> Unit = {}): MainActivity {
        Launcher.signIn()
        signedIn()
        val main = Launcher.openMainScreen()
        Navigator.navigateTo(Launcher.navController(main), NavigationEvent.ToStore(R.id.navStore, tab))
        return main
    }

    /** Lets the app's threads and the main looper run until [done] holds (billing and the server answer off it). */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs the app for two seconds, for what should not happen. */
    private fun pause() = repeat(20) { Launcher.idle(Duration.ofMillis(100)); Thread.sleep(50) }

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()

    private fun find(main: MainActivity, text: String): View? =
        views(main.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown && onScreen(it) }

    /** Not on the pager's page beside the one shown. */
    private fun onScreen(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0] in 0 until view.rootView.width

    /** Scrolls the store's list down until it shows [text]. */
    private fun reveal(main: MainActivity, text: String): View? {
        val list = views(main.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull { it.id == R.id.recycler_store && onScreen(it) }
        repeat(20) { if (find(main, text) == null) { list?.scrollBy(0, 300); Launcher.idle(Duration.ofMillis(50)) } }
        return find(main, text)
    }

    /** Taps the shown view that holds [text] (or the nearest clickable view around it), scrolling the list to it. */
    private fun tap(main: MainActivity, text: String) {
        var view: View = reveal(main, text)!!
        while (!view.hasOnClickListeners() && !view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun store(main: MainActivity): StoreFragment =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as StoreFragment

    private fun shows(main: MainActivity, vararg texts: String): Boolean = Screen.texts(main).containsAll(texts.toList())

    /** The reader's coins in the backend's data. */
    private var coins by backend::readerCoins

    @Test
    fun theTabsShowTheBackendsProducts() {
        val main = openStore(StoreTab.COIN)
        settle { shows(main, "10 coins") }
        assertTrue(Screen.texts(main).toString(), shows(main, "10 coins", "₩1,200"))
        reveal(main, "50 coins")
        // the tagged coin wears the popular tag
        assertTrue(Screen.texts(main).toString(), shows(main, "50 coins", "₩5,900", main.getString(R.string.store_screen_label_popular_tag)))
        tap(main, "Adpass tab")
        settle { find(main, "No ads for 7 days") != null } // the pager has scrolled past the package tab to it
        assertTrue(Screen.texts(main).toString(), shows(main, "No ads for 7 days", "Item count: 2500"))
        assertTrue(reveal(main, "Attending ads") != null)
    }

    @Test
    fun aCoinPurchaseStaysUnpaid() {
        val main = openStore(StoreTab.COIN)
        settle { shows(main, "10 coins") }
        tap(main, "10 coins") // the Play Store's purchase screen is closed: nothing paid
        pause()
        assertEquals(5, coins)
        assertTrue(PlayStore.owned.isEmpty() && PlayStore.finished.isEmpty())
        assertNull(store(main).childFragmentManager.findFragmentByTag("ConfirmDialog"))
    }

    @Test
    fun aPurchaseLeftUnconsumedIsGrantedAndConsumedAtStart() {
        lateinit var bought: org.json.JSONObject
        openStore(StoreTab.COIN) { bought = PlayStore.own(app, "coin_10") } // the test's own payment, its coins not yet given
        settle { PlayStore.owned.isEmpty() }
        assertEquals(listOf(bought.getString("purchaseToken")), PlayStore.finished)
        assertEquals(15, coins)
    }

    @Test
    fun anAdPassCostsCoinsAndTooFewAskToCharge() {
        val main = openStore(StoreTab.ADS)
        settle { shows(main, "No ads for 7 days") }
        tap(main, "No ads for 7 days")
        settle { store(main).childFragmentManager.findFragmentByTag("ConfirmDialog") != null }
        val lack = store(main).childFragmentManager.findFragmentByTag("ConfirmDialog") as com.evnetra.welnezo.ui.common.dialog.ConfirmDialog?
        assertEquals("Have not enough coin", lack?.titleText)
        assertEquals("Retry after charging: 5", lack?.descriptionText)
        lack!!.dismiss()
        coins = 3000
        tap(main, "No ads for 7 days")
        settle { coins == 500 }
        assertEquals(500, coins)
        settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Adpass purchase complete" }
        assertEquals("Adpass purchase complete", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDailyAdFindsNoAdAndGivesNoCoin() {
        val main = openStore(StoreTab.ADS)
        settle { shows(main, "Attending ads") }
        tap(main, "Attending ads")
        val progress = main.findViewById<View>(R.id.layout_progress)
        pause()
        assertNull(store(main).rewardedAd) // no ad loaded, so none is shown and no reward is asked
        assertFalse(progress.isShown)
        assertEquals(5, coins)
    }

    @Test
    fun theTermsLinksOpenTheBackendsTerms() {
        val main = openStore(StoreTab.COIN)
        settle { shows(main, "10 coins") }
        reveal(main, "never shown") // to the list's end, where the policy rows are
        val spans = views(main.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.flatMap { view ->
            (view.text as? android.text.Spanned)?.let { t -> t.getSpans(0, t.length, android.text.style.ClickableSpan::class.java).map { view to it } }.orEmpty()
        }.toList()
        fun open(span: String): String? {
            val (view, link) = spans.first { it.second.javaClass.simpleName == span }
            link.onClick(view)
            settle { shadowOf(main).peekNextStartedActivity() != null }
            return shadowOf(main).nextStartedActivity?.dataString
        }
        assertEquals(backend.url + "/terms/tos", open("StorePolicyTermsSpan"))
        assertEquals(backend.url + "/terms/privacy", open("StorePolicyPrivacySpan"))
    }

    @Test
    fun theStoreLinksPackageTabOpensAFreePassStoryAndSellsItsPassForCoins() {
        Launcher.signIn()
        coins = 50
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://store/package") // the reader is in Korea, in Korean
        val nav = Launcher.navController(main)
        settle { reveal(main, "Velvet Hour") != null } // on the page shown: the package tab
        views(main.window.decorView).first { it.id == R.id.img_story && it.isShown && onScreen(it) }.performClick()
        settle { nav.currentDestination?.id == R.id.mainNavDetails }
        @Suppress("DEPRECATION")
        val opened = nav.currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToDetails>("event")
        assertEquals(103, opened?.storyId)
        nav.popBackStack()
        settle { reveal(main, "Velvet Hour") != null }
        tap(main, "Velvet Hour")
        settle { store(main).childFragmentManager.findFragmentByTag("FreePassStoryPurchaseDialog")?.view != null }
        val dialog = store(main).childFragmentManager.findFragmentByTag("FreePassStoryPurchaseDialog")!!
        views(dialog.requireView().findViewById(R.id.btn_purchase)).first { it.hasOnClickListeners() }.performClick()
        settle { coins == 40 }
        assertEquals(40, coins)
    }
}
