package com.evnetra.welnezo.ui.chat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.dialog.AchievementPopupDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** An AchievementEvent statement in the script sends its event; the badge the server says it earned pops up. */
@RunWith(RobolectricTestRunner::class)
class ChatAchievementEventTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theScriptsAchievementStatementPopsUpItsBadge() {
        Launcher.openMainScreen()
        val main = Launcher.openMainScreen("scheme://chat/101")
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        val list = { main.findViewById<RecyclerView>(R.id.recycler_select) }
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            list()?.findViewHolderForAdapterPosition(1) != null
        }
        // "Climb the stairs" leads to the block whose first statement is the achievement event "storm".
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
        val chat = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Fragment
        val popup = { chat.childFragmentManager.findFragmentByTag("AchievementPopupDialog") as? AchievementPopupDialog }
        waitFor { popup() != null }
        assertEquals("Storm night", popup()?.title)
    }
}
