package com.evnetra.welnezo.ui.store

import androidx.test.core.app.ApplicationProvider
import app.request2.LoginParams
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.R
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.ui.common.dialog.ConfirmDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The store link opens the store (a signed-in user) on its tabs; its products load only once billing connects, and
 * with no Play Store here billing is unavailable, so the store says it cannot be used.
 */
@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theStoreLinkOpensTheStoreWhichNeedsBilling() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        // A guest is sent to login: the reader signs in first.
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        runBlocking {
            UseCaseComponent.loginWithEmailUseCaseImpl(UseCaseComponent(app.generatedComponent() as ApplicationComponentImpl))
                .loginWithEmail(LoginParams.Param("reader@example.com", "password1")).first()
        }
        val main = Launcher.openMainScreen("scheme://store/coin")
        assertEquals(R.id.navStore, Launcher.navController(main).currentDestination?.id)
        val store = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue(Screen.texts(main).containsAll(listOf("Coin", "Adpass tab")))
        val deadline = System.currentTimeMillis() + 10_000 // billing answers off the main thread
        while (store.childFragmentManager.findFragmentByTag("ConfirmDialog") == null && System.currentTimeMillis() < deadline) {
            Launcher.idle()
            Thread.sleep(20)
        }
        val dialog = store.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog?
        assertEquals(Screen.texts(main).toString(), main.getString(R.string.store_popup_title_can_not_use_store), dialog?.title)
    }
}
