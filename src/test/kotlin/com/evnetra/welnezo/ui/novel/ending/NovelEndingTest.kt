package com.evnetra.welnezo.ui.novel.ending

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.novel.NovelFragment
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.click
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.openReader
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The end of a web-novel chapter shows the chapter and its next step; buying the next chapter needs an account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NovelEndingTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theEndingOfAChapterOffersTheNextOneWhichAGuestMustSignInToBuy() {
        val main = openReader(backend)
        (screen(main) as NovelFragment).viewModel.moveToEnding() // the reader's Next on a novel's last chapter
        Launcher.idle(Duration.ofSeconds(2))
        assertEquals(R.id.navNovelEnding, Launcher.navController(main).currentDestination?.id)
        waitFor({ Screen.tree(main) }) { Screen.texts(main).contains(main.getString(R.string.common_screen_title_purchase_next_chapter)) }
        assertTrue(Screen.texts(main).contains("Landfall"))
        click(main, main.getString(R.string.common_screen_title_purchase_next_chapter))
        assertEquals(R.id.navLogin, Launcher.navController(main).currentDestination?.id)
        assertEquals(main.getString(R.string.common_toast_title_login_for_using_coin), ShadowToast.getTextOfLatestToast())
    }
}
