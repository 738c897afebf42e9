/*
 * Robolectric tests of the signed-in reader's screens, run against the backend that BackendRule
 * provides. Before each test, a token from the backend's login mutation is written into the app's
 * secure preferences. Each test then builds MainActivity, follows a NavigationEvent through
 * Navigator on the main nav host, and pumps the main looper with settle so that answers arriving
 * on other threads reach the screen. Results are read from Screen texts, views found by id,
 * Compose semantics nodes, the latest toast, or the nav controller's current destination. Some
 * tests also post GraphQL straight to the backend to change server state while the app is still
 * open.
 */
package com.evnetra.welnezo.ui

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signed-in reader of the backend's data on the main screen: profile, settings, notices, notifications. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * post sends every query to this rule's url, so each test talks to the backend the rule sets
     * up for it.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * The token must be stored before any activity is built, and open builds activities only
     * inside a test, so the screens start out signed in.
     */
    @Before
    fun signIn() {
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        // The login screen's mutation; the app keeps the token it answers in its secure preferences.
        app.getSharedPreferences("welnezo_secure_pref", 0).edit().putString("user_token", loginToken()).commit()
    }

    /** The token the backend answers to the reader's login (the login screen's mutation). */
    private fun loginToken(): String {
        val login = """mutation { loginUser(email: \"reader@example.com\", password: \"password1\") { token } }"""
        // Takes the first "token":"…" value from the raw answer text; the !! throws when the
        // answer carries no token, for instance when it is an error.
        return Regex("\"token\":\"([^\"]+)\"").find(post(login))!!.groupValues[1]
    }

    /** Posts a GraphQL [query] to the backend, signed in with [token] when given, and returns its answer. */
    private fun post(query: String, token: String? = null): String {
        // Each call opens its own connection, and nothing is kept between queries.
        val c = java.net.URL(backend.url + "/graphql").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The token travels as a cookie named token, not as a header.
        token?.let { c.setRequestProperty("Cookie", "token=$it") }
        // The query is pasted into the JSON unescaped, so any quote inside it must already be
        // written as \" by the caller.
        c.outputStream.use { it.write("{\"query\":\"$query\"}".toByteArray()) }
        // HttpURLConnection throws on an error status when the input stream is read, so a rejected
        // query fails the test here.
        return c.inputStream.bufferedReader().readText()
    }

    /** Starts the main screen, follows [event] as Navigator does for the app's links, and returns the texts shown. */
    private fun textsAfter(event: NavigationEvent): List<String> = Screen.texts(open(event))

    /**
     * Every call builds a new activity, so a test that opens twice works on two separate
     * activities.
     */
    private fun open(event: NavigationEvent): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first settle lets the nav host and its graph come up before navigateTo, and the
        // second lets the new destination load its data.
        settle()
        // The cast fails if main_nav_host holds anything but a NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        Navigator.navigateTo(host.navController, event)
        settle()
        return activity
    }

    /**
     * Walks the whole view tree depth first and collects each view that is a Compose root, so the
     * semantics of several ComposeViews on one screen can be searched together.
     */
    private fun composeRoots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> =
        listOfNotNull(view as? androidx.compose.ui.node.RootForTest) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Each of the 30 rounds sleeps 50 ms of real time so other threads can deliver, then runs 100
     * ms of main-looper time: about 1.5 s of wall clock and 3 s of looper time in all.
     */
    private fun settle() = repeat(30) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theProfileTabShowsTheReaderAndTheLibrary() {
        val texts = textsAfter(NavigationEvent.ToProfile(R.id.mainNavProfile))
        // The shown texts are the failure message, so a failing run reports what the screen
        // actually had.
        assertTrue(texts.toString(), texts.containsAll(listOf("Reader", "My library")))
    }

    @Test
    fun settingsOpenWithTheLanguageInUse() {
        val texts = textsAfter(NavigationEvent.ToSetting(R.id.navSetting))
        assertTrue(texts.toString(), texts.containsAll(listOf("Language setting", "Alert")))
    }

    @Test
    fun eachSettingsRowShowsOnlyItsParts() {
        val main = open(NavigationEvent.ToSetting(R.id.navSetting))
        fun row(id: Int) = main.findViewById<com.evnetra.app.core.views.common.DefaultMenuView>(id)
        // isShown is true only when the view and all its ancestors are visible, so this checks
        // that the row is hidden, not merely empty.
        assertFalse(row(R.id.menu_one).isShown) // the testers' row
        val language = row(R.id.menu_two)
        // The language row must show its title and sub text, and none of its switch, button or
        // right text.
        assertTrue(language.titleView.isShown && language.subTextView.isShown)
        assertFalse(language.switchView.isShown || language.btnView.isShown || language.rightTextView.isShown)
        assertTrue(row(R.id.menu_seven).switchView.isShown)
    }

    @Test
    fun thePasswordAndWithdrawalFormsShowTheirWords() {
        val password = open(NavigationEvent.ToPassword(R.id.navPassword))
        val hints = listOf(R.id.input_current_password, R.id.input_new_password, R.id.input_confirm_password)
            .map { password.findViewById<com.evnetra.app.core.views.common.DefaultTextInputView>(it).inputText.hint?.toString() }
        // Hints are compared against the string resources rather than literal words, so the check
        // holds for whichever locale the resources resolve to.
        assertEquals(listOf(R.string.passchange_screen_placeholder_current_password, R.string.passchange_screen_placeholder_new_password,
            R.string.passchange_screen_placeholder_confirm_password).map { password.getString(it) }, hints)
        val account = open(NavigationEvent.ToAccount(R.id.navAccount))
        // Clicking text_withdraw brings up the withdrawal form; the settle after it lets the form
        // appear before its texts are read.
        account.findViewById<android.view.View>(R.id.text_withdraw).performClick()
        settle()
        val words = Screen.texts(account)
        listOf(R.string.withdrawal_screen_button_withdraw, R.string.withdrawal_screen_label_agree_withdrawal)
            .forEach { assertTrue(words.toString(), words.contains(account.getString(it))) }
    }

    @Test
    fun aWithdrawalTheServerRefusesShowsTheError() {
        val account = open(NavigationEvent.ToAccount(R.id.navAccount))
        account.findViewById<android.view.View>(R.id.text_withdraw).performClick()
        settle()
        // The box is ticked and the email typed before the account is removed behind the app's
        // back, so the form is complete when it is submitted.
        account.findViewById<android.widget.CompoundButton>(R.id.agree_check_box).isChecked = true
        account.findViewById<com.evnetra.app.core.views.common.OutlineTextInputView>(R.id.outline_input).inputText.setText("reader@example.com")
        // The account was left from another phone meanwhile (the reader signs in there and leaves), so the server refuses.
        post("""mutation { leaveService(data: { reason: \"moving\" }) { ok } }""", loginToken())
        // The submit now reaches a server that has already removed the account, and the app is
        // expected to show its common error toast title.
        account.findViewById<android.view.View>(R.id.submit_button).performClick()
        settle()
        // getTextOfLatestToast reads only the most recent toast, so an earlier toast in the same
        // test cannot satisfy this check.
        assertEquals(account.getString(R.string.common_toast_title_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theProfileDetailShowsTheAccount() {
        val texts = textsAfter(NavigationEvent.ToProfileDetail(R.id.navProfileDetail))
        assertTrue(texts.toString(), texts.containsAll(listOf("reader@example.com", "Reader")))
    }

    @Test
    fun noticesListTheBackendsNotices() {
        val texts = textsAfter(NavigationEvent.ToNotice(R.id.navNotice, -1))
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome", "Maintenance on Sunday")))
    }

    @Test
    fun notificationsListTheReadersNotifications() {
        val texts = textsAfter(NavigationEvent.ToNotification(R.id.navNotification, "profile", false))
        assertTrue(texts.toString(), texts.contains("New episode"))
    }

    @Test
    fun aTappedNotificationOpensItsLink() {
        // The first settled list of notifications needs at least two laid-out rows, because
        // getChildAt(1) reads the second child.
        val main = open(NavigationEvent.ToNotification(R.id.navNotification, "profile", false))
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_notification)
        // The second, "Daily coin", links to the store.
        list.getChildAt(1).performClick()
        settle()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // A tap counts only if it moved the nav controller to the store destination.
        assertEquals(R.id.navStore, host.navController.currentDestination?.id)
    }

    @Test
    fun pushSettingsShowTheReadersSwitchesWhichTheServerStores() {
        val main = open(NavigationEvent.ToNotificationSetting(R.id.navSettingNotification))
        val texts = Screen.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Push alarm", "Night push")))
        // The night switch, the screen's last: the server's answer turns it in the main screen's user.
        val night = main.getViewModel().user.value!!.push.nightPushEnabled
        // Flattens a semantics subtree in pre-order, parent before children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Keeps every node in every Compose root that has a ToggleableState, in tree order, so
        // last() is the last toggle on the screen.
        val switches = composeRoots(main.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .filter { SemanticsProperties.ToggleableState in it.config }
        // Invokes the node's click action directly rather than sending a touch; the !! fails the
        // test if the node has no action lambda.
        switches.last().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // The view model's user must now hold the opposite of the value read before the click.
        assertEquals(!night, main.getViewModel().user.value!!.push.nightPushEnabled)
    }

    @Test
    fun aBonusTicketCodeAddsItsCoinsOnce() {
        val main = open(NavigationEvent.ToSetting(R.id.navBonusTicket))
        // The coin count is read before any code is entered, for the comparison after the first
        // redemption.
        val coins = main.getViewModel().user.value!!.currentCoin
        assertTrue(Screen.texts(main).containsAll(listOf(R.string.inputcode_screen_title_inputcode, R.string.common_screen_button_confirm).map { main.getString(it) }))
        // Sets the code, clicks enter and settles, then returns the latest toast; a step that
        // shows no toast would return the previous step's text.
        fun enter(code: String): CharSequence? {
            main.findViewById<com.evnetra.app.core.views.common.EditTextGrayInputView>(R.id.input_code).text = code
            main.findViewById<android.view.View>(R.id.btn_enter_code).performClick()
            settle()
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        }
        // The same code works once and is refused the second time, and the other two codes draw
        // their own messages. This order matters, because the second WELCOME2026 must follow the
        // first.
        assertEquals("Charge coin n: 3", enter("WELCOME2026"))
        // The coin count is read only after updateUser and a settle, so it reflects what the
        // server now holds.
        main.getViewModel().updateUser(false)
        settle()
        assertEquals(coins + 3, main.getViewModel().user.value!!.currentCoin)
        assertEquals("Already used code", enter("WELCOME2026"))
        assertEquals("Not valid code", enter("OLDCODE"))
        assertEquals("Invalid code", enter("NOSUCHCODE"))
    }

    @Test
    fun aPasswordChangedOnItsScreenIsConfirmed() {
        val main = open(NavigationEvent.ToAccount(R.id.navAccount))
        // The account screen's password row opens the password form through its menu button.
        main.findViewById<com.evnetra.app.core.views.common.DefaultMenuView>(R.id.menu_account_password_setting).menuButton.performClick()
        settle()
        fun type(id: Int, text: String) { main.findViewById<com.evnetra.app.core.views.common.DefaultTextInputView>(id).text = text }
        type(R.id.input_current_password, "password1")
        type(R.id.input_new_password, "password2")
        type(R.id.input_confirm_password, "password2")
        settle()
        // Flattens a view subtree in pre-order, so the toolbar's buttons can be searched by their
        // text.
        fun views(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // first throws if no view under the password toolbar reads "Complete", which fails the
        // test there.
        views(main.findViewById(R.id.toolbar_password)).first { (it as? android.widget.TextView)?.text == "Complete" }.performClick()
        settle()
        assertEquals("Success change password", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the success toast, the nav controller must be back on the account destination.
        assertEquals(R.id.navAccount, (main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).navController.currentDestination?.id)
    }

    @Test
    fun theLibrarysOngoingAndWishlistListTheReadersStories() {
        // Flattens a semantics subtree in pre-order, parent before children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun listAfterTapping(label: String): List<String> {
            // Each tab is checked from a freshly opened profile, so the first tap's navigation
            // cannot affect the second.
            val main = open(NavigationEvent.ToProfile(R.id.mainNavProfile))
            // An ancestor's subtree also holds the label, and pre-order lists descendants after
            // ancestors, so last picks the innermost clickable node that contains the label.
            composeRoots(main.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
                .last { SemanticsActions.OnClick in it.config && nodes(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle()
            val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
            assertEquals(R.id.navMoreStories, host.navController.currentDestination?.id)
            val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_more_stories)
            fun rows(): List<String> {
                // Robolectric lays the list out again only on a frame it is asked for.
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.width, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(list.height, android.view.View.MeasureSpec.EXACTLY))
                // Measures and lays out the list again at its current size, then settles, so rows
                // bound since the last layout can be read.
                list.layout(list.left, list.top, list.right, list.bottom)
                settle()
                return com.evnetra.welnezo.ui.main.home.HomeTestSupport.composeTexts(list)
            }
            // Allows up to eight extra settles while no row mentions the story; the rows are then
            // returned either way, so the assertion reports what was shown.
            repeat(8) { if (rows().none { it.contains("The Lighthouse Letters") }) settle() }
            return rows()
        }
        val ongoing = listAfterTapping("Ongoing")
        assertTrue(ongoing.toString(), ongoing.any { it.contains("The Lighthouse Letters") })
        val wishlist = listAfterTapping("Wishlist")
        // The reader's story must appear on both lists.
        assertTrue(wishlist.toString(), wishlist.any { it.contains("The Lighthouse Letters") })
    }

    @Test
    fun theAccountScreensOfferPasswordLogoutAndNick() {
        val account = textsAfter(NavigationEvent.ToAccount(R.id.navAccount))
        assertTrue(account.toString(), account.containsAll(listOf("Change password", "Logout")))
        val nick = textsAfter(NavigationEvent.ToNickSetting(R.id.navNickSetting))
        // The nickname screen must show the reader's current nickname.
        assertTrue(nick.toString(), nick.contains("Reader"))
    }
}
