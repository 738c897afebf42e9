package com.evnetra.welnezo.ui.novel

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.data.source.remote.PlayScriptManager
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.details.webnovel.WebNovelDetailsActionsTest.Companion.clickIn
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

/**
 * The reader's Next on a chapter still to buy: the purchase sheet buys it with the reader's coins and opens it, then
 * offers sprint mode; in sprint mode Next buys the following chapter without the sheet, and too few coins open the store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class WebNovelReaderPurchaseTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun nextBuysTheChapterAndSprintModeBuysWithoutTheSheet() {
        coins = 1
        Launcher.signIn()
        val main = openReader(backend)
        val reader = screen(main) as NovelFragment
        val chapter = { reader.viewModel.chapterLiveDataExposed.value?.chapterId }
        waitFor { chapter() == 4001 }
        val next = main.getString(R.string.webnovel_popup_label_next)

        click(main, next)
        clickIn(shown(reader, "ComposeBottomSheetDialogFragment").dialog!!.window!!.decorView, main.getString(R.string.common_screen_button_purchase))
        waitFor({ "chapter ${chapter()}, coins $coins" }) { chapter() == 4002 }
        assertEquals(0, coins)
        assertTrue(ShadowToast.showedToast(main.getString(R.string.common_toast_title_spend_n_coin, 1)))

        clickIn(shown(reader, "SprintModeDialog").dialog!!.window!!.decorView, main.getString(R.string.common_screen_button_confirm))
        assertEquals(true, reader.viewModel.isVisibleLiveDataExposed.value)

        // The first purchase is done once the app has reloaded the user it charged (purchase() reads that cached user)
        waitFor({ "cached coins ${PlayScriptManager.currentUser?.currentCoin}" }) { PlayScriptManager.currentUser?.currentCoin == 0 }
        click(main, next)
        waitFor({ "at ${Launcher.navController(main).currentDestination}, chapter ${chapter()}, sprint ${reader.viewModel.isVisibleLiveDataExposed.value}" }) { Launcher.navController(main).currentDestination?.id == R.id.navStore }
        assertTrue(ShadowToast.showedToast(main.getString(R.string.common_toast_title_have_not_enough_coin)))
        val store = Launcher.navController(main).currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToStore>("event")
        assertEquals(StoreTab.COIN, store?.firstTab)
    }

    private fun shown(fragment: Fragment, tag: String): DialogFragment {
        waitFor({ tag }) { (fragment.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** The reader's coins in the backend's data. */
    private var coins by backend::readerCoins
}
