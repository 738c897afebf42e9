/*
 * Robolectric tests of the login flows against the backend rule's server. Each test opens the main
 * screen as a guest and navigates to the login destination. It then drives the LoginFragment's
 * views, Compose dialogs or Facebook callback, and checks navigation, toasts or the main view
 * model's user. The helpers click, openEmailForm and tapText run the main looper after acting, so
 * the next step sees the screen that action produced. Because the local waitFor never fails, each
 * wait is followed by an explicit assertion. waitFor { false } serves as a fixed pause for posted
 * work to finish.
 */
package com.evnetra.welnezo.ui.login

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evnetra.app.core.views.common.DefaultTextInputView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.bottomsheet.LoginSuggestionBottomSheet
import com.evnetra.welnezo.ui.terms.AgreementTermsDialog
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The login screen: its start buttons, the e-mail login (kept on the next start), finding a password, Facebook. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /**
     * Loops exactly 120 times and, whenever done() is false, sleeps 100 ms and runs the main
     * looper for 100 ms. With done = { false } that is a fixed pause of about 12 s of real time
     * plus 12 s of looper time. Once done() turns true the remaining rounds return immediately,
     * and a timeout ends quietly without failing.
     */
    private fun waitFor(done: () -> Boolean) = repeat(120) { if (!done()) Thread.sleep(100).also { Launcher.idle(Duration.ofMillis(100)) } }

    /** The main screen of a guest, on the login screen. */
    private fun openLogin(): Pair<MainActivity, LoginFragment> {
        val main = Launcher.openMainScreen()
        // Navigates to the login destination directly rather than through the home screen's
        // buttons.
        Navigator.navigateTo(Launcher.navController(main), NavigationEvent.ToLogin(R.id.navLogin, false))
        waitFor { false }
        // The NavHost's primary navigation fragment is the fragment of the current destination,
        // here the login screen.
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        return main to host.childFragmentManager.primaryNavigationFragment as LoginFragment
    }

    /**
     * Returns performClick's Boolean after the fixed pause, so screen changes the click posted
     * have run before the caller continues.
     */
    private fun LoginFragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { waitFor { false } }

    private fun LoginFragment.type(id: Int, text: String) {
        // Sets the text straight on the input view without key events. Listeners bound to the text
        // still see the change.
        requireView().findViewById<DefaultTextInputView>(id).text = text
    }

    /** Opens the e-mail form through the login guide sheet. */
    private fun LoginFragment.openEmailForm() {
        click(R.id.email_login_button)
        // The sheet is looked up by tag right after click's pause. The cast fails if the e-mail
        // button did not show it.
        val sheet = childFragmentManager.findFragmentByTag("LoginSuggestionBottomSheet") as LoginSuggestionBottomSheet
        sheet.requireView().findViewById<View>(R.id.btn_login).performClick()
        waitFor { false }
    }

    @Test
    fun theStartButtonsShowTextsAndTheEmailLoginKeepsTheReaderLoggedIn() {
        val (main, login) = openLogin()
        val texts = Screen.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Sign up with email", "Facebook login", "Log in with email")))
        login.openEmailForm()
        login.type(R.id.login_email_input, "reader@example.com")
        login.type(R.id.password_input, "password1")
        login.click(R.id.login_button)
        // Polls until the login destination has been left, then checks it landed on the home tab.
        waitFor { Launcher.navController(main).currentDestination?.id != R.id.navLogin }
        assertEquals(R.id.mainBottomNavHome, Launcher.navController(main).currentDestination?.id)
        waitFor { main.getViewModel().user.value?.name == "Reader" }
        assertEquals("Reader", main.getViewModel().user.value?.name)
        // The session is kept: the next start from the launcher is the reader's.
        val again = Launcher.openMainScreen()
        waitFor { again.getViewModel().user.value != null }
        assertEquals("Reader", again.getViewModel().user.value?.name)
    }

    @Test
    fun aWrongPasswordShowsAnErrorAndFindPasswordSendsATemporaryOne() {
        val (_, login) = openLogin()
        login.openEmailForm()
        login.type(R.id.login_email_input, "reader@example.com")
        login.type(R.id.password_input, "wrong")
        login.click(R.id.login_button)
        // A failed login sets wrongLoginEvent. Its error text is then checked on screen.
        waitFor { login.viewModel.wrongLoginEvent.value != null }
        assertTrue(Screen.texts(login.requireActivity()).contains("Password check"))

        // The find-password button swaps the form in place. login_button is then the find form's
        // submit button, so it is reused below.
        login.click(R.id.find_password_button)
        login.type(R.id.find_email_input, "nobody@example.com")
        login.click(R.id.login_button)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // An unknown address leads only to the not-signed-in toast. The known address below leads
        // to the sent toast.
        assertEquals("Not signed in email", ShadowToast.getTextOfLatestToast())
        login.type(R.id.find_email_input, "reader@example.com")
        login.click(R.id.login_button)
        waitFor { ShadowToast.getTextOfLatestToast() == "Temp password sent" }
        assertEquals("Temp password sent", ShadowToast.getTextOfLatestToast())
        // After the temporary password is sent, the view model's screen is back to the e-mail
        // login form.
        assertTrue(login.viewModel.loginScreen.value is com.evnetra.welnezo.model.LoginScreen.LoginEmail)
    }

    @Test
    fun signUpWithEmailTakesTermsEmailPasswordNickAndBirthDateThenAsksForVerification() {
        val (main, login) = openLogin()
        login.click(R.id.sign_up_button)
        assertEquals(R.id.navSignUp, Launcher.navController(main).currentDestination?.id)
        fun <T : View> view(id: Int) = main.findViewById<T>(id)
        // Each sign-up step waits, checks that the keyboard action button is enabled for the
        // entered value, taps it and waits again. A disabled button fails the test here.
        fun next() {
            waitFor { false }
            val button = view<View>(R.id.btn_keyboard_button_action)
            assertTrue(button.isEnabled)
            button.performClick()
            waitFor { false }
        }
        waitFor { view<View>(R.id.text_service_terms).isShown }
        val words = Screen.texts(main)
        listOf(R.string.login_screen_button_sign_up, R.string.signup_screen_description_service_terms_link, R.string.common_screen_label_next)
            .forEach { assertTrue(words.toString(), words.contains(main.getString(it))) }
        assertEquals(main.getString(R.string.common_screen_label_email), view<DefaultTextInputView>(R.id.input_layout_email).inputText.hint)
        view<DefaultTextInputView>(R.id.input_layout_email).text = "new@example.com"
        waitFor { false } // the field's value is posted: the boxes' changes come after it
        // All six agreement boxes are ticked, since next() requires the button to be enabled on
        // the first step.
        listOf(R.id.cbx_service_terms, R.id.cbx_privacy_collection, R.id.cbx_privacy_policy, R.id.cbx_privacy_delegation,
            R.id.cbx_ugc_guideline, R.id.cbx_agree_age).forEach { view<android.widget.CheckBox>(it).isChecked = true }
        next()
        assertFalse(view<View>(R.id.input_layout_email).isShown) // one step at a time
        assertEquals(main.getString(R.string.common_screen_label_password), view<DefaultTextInputView>(R.id.input_layout_password).inputText.hint)
        view<DefaultTextInputView>(R.id.input_layout_password).text = "secret12"
        next()
        view<DefaultTextInputView>(R.id.input_layout_nick).text = "Newbie"
        next()
        // Confirming the birth year is the last step: it submits the sign-up and leads to the
        // e-mail verification screen.
        view<View>(R.id.btn_completed_year).performClick()
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.navEmailVerify }
        assertEquals(R.id.navEmailVerify, Launcher.navController(main).currentDestination?.id)
        assertTrue(Screen.texts(main).containsAll(listOf("new@example.com", main.getString(R.string.emailcheck_screen_button_send_again))))
        waitFor { main.getViewModel().user.value?.name == "Newbie" }
        assertEquals("Newbie", main.getViewModel().user.value?.name)
    }

    @Test
    fun signUpTakesNextOnlyForAnEmailAddress() {
        val (main, login) = openLogin()
        login.click(R.id.sign_up_button)
        val email = main.findViewById<DefaultTextInputView>(R.id.input_layout_email)
        val next = main.findViewById<View>(R.id.btn_keyboard_button_action)
        email.text = "mina.kwon@lantern.example"
        waitFor { false } // the field's value is posted: the boxes' changes come after it
        listOf(R.id.cbx_service_terms, R.id.cbx_privacy_collection, R.id.cbx_privacy_policy, R.id.cbx_privacy_delegation,
            R.id.cbx_ugc_guideline, R.id.cbx_agree_age).forEach { main.findViewById<android.widget.CheckBox>(it).isChecked = true }
        // The button's enabled state follows the field and boxes asynchronously, so it is polled
        // before asserting.
        waitFor { next.isEnabled }
        assertTrue(next.isEnabled)
        // The same field with an address lacking "@" turns the button off again.
        email.text = "mina.kwon-at-lantern"
        waitFor { !next.isEnabled }
        assertFalse(next.isEnabled)
    }

    @Test
    fun facebookStartsTheSdksLoginAndItsTokenSignsTheUserIn() {
        val (main, login) = openLogin()
        login.click(R.id.facebook_login_button)
        // The SDK may start its activity for a result on the activity or through the application,
        // so both started-intent records are checked.
        val started = shadowOf(main).nextStartedActivityForResult?.intent ?: shadowOf(main.application).nextStartedActivity
        assertEquals("com.facebook.FacebookActivity", started?.component?.className)
        // The SDK's answer from the Facebook app: the known token logs the SSO user in.
        val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "10", null, null, null, null, null, null, null)
        // The success callback is called directly, as the SDK would after the Facebook app
        // answers.
        login.facebookCallback.value.onSuccess(LoginResult(token, null, emptySet(), emptySet()))
        waitFor { main.getViewModel().user.value?.name == "Sso User" }
        assertEquals("Sso User", main.getViewModel().user.value?.name)
    }

    /** Taps the Compose element of [view]'s window that holds [text], as a finger does. */
    private fun tapText(view: View, text: String) {
        // Collects every Compose root in the view tree depth-first, so dialog windows with nested
        // hosts are covered.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Matches if this node or any descendant has exactly this text, since a clickable node may
        // hold its label in a child node.
        fun SemanticsNode.says() = nodes(this).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        fun find() = roots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .lastOrNull { SemanticsActions.OnClick in it.config && it.says() }
        waitFor { find() != null }
        // On failure the error lists every node's configuration, to show what the window held.
        val target = find() ?: error("no \"$text\" in " + roots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.map { it.config })
        target.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { false }
    }

    @Test
    fun aNewFacebookUserAcceptsTheTermsSetsABirthYearAndIsSignedUp() {
        val (main, login) = openLogin()
        val token = AccessToken("fb-new", FacebookSdk.getApplicationId(), "11", null, null, null, null, null, null, null)
        login.facebookCallback.value.onSuccess(LoginResult(token, null, emptySet(), emptySet()))
        // A token the backend does not know leads to the terms dialog instead of a direct sign-in.
        waitFor { login.childFragmentManager.findFragmentByTag("AgreementTermsDialog") != null }
        val terms = login.childFragmentManager.findFragmentByTag("AgreementTermsDialog") as AgreementTermsDialog
        val window = terms.dialog!!.window!!.decorView
        tapText(window, "Sns login terms agreement button all agree")
        tapText(window, "Next")
        assertTrue(login.requireView().findViewById<View>(R.id.birth_date_view).isShown)
        login.click(R.id.btn_completed_year)
        waitFor { main.getViewModel().user.value?.isAnonymous == false }
        assertEquals(false, main.getViewModel().user.value?.isAnonymous)
        // The year was confirmed without being changed, and the signed-up user's birth date reads
        // back as this value.
        assertEquals("1990-01-01", main.getViewModel().user.value?.birthDate)
    }
}
