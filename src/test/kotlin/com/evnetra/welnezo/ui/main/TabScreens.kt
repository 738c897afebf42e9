package com.evnetra.welnezo.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import java.time.Duration

/** Taps and reads on the main screen's Compose tabs (the novel and challenge tabs' pagers). */
object TabScreens {

    fun openTab(main: MainActivity, tab: BottomNavigationView.NavigationDestination) {
        val tabs = BottomNavigationView.NavigationDestination.entries.filter { it.isSelectable }
        main.findViewById<ViewGroup>(R.id.main_bottom_nav).getChildAt(tabs.indexOf(tab)).performClick()
    }

    val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /** The texts on screen (a pager's neighbouring pages lie beside it). */
    fun shown(main: MainActivity) =
        nodes(main).filter { it.boundsInRoot.left >= 0f && it.boundsInRoot.right <= main.window.decorView.width }.mapNotNull { it.text }

    fun clickable(main: MainActivity, match: (SemanticsNode) -> Boolean) = clickables(main).first(match)

    fun clickables(main: MainActivity) = nodes(main).filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.width > 0f }

    private fun nodes(main: MainActivity): List<SemanticsNode> {
        fun roots(v: View): List<RootForTest> =
            (if (v is RootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return roots(main.window.decorView).flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }

    private val never: (List<String>) -> Boolean = { false }

    /**
     * Lets the loads finish (until the screen shows what [done] waits for, for up to 60 s on a busy machine), laying the
     * screen out again each time (Compose measures a pager's pages on layout).
     */
    fun settle(main: MainActivity, done: (List<String>) -> Boolean = never) {
        val deadline = System.currentTimeMillis() + 60_000
        var i = 0
        while (i++ < 40 || (done !== never && System.currentTimeMillis() < deadline)) {
            if (i > 10 && done(shown(main))) return
            Launcher.idle(Duration.ofMillis(100))
            Thread.sleep(50)
            val root = main.window.decorView
            fun force(v: View) { v.forceLayout(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
            force(root)
            root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.width, root.height)
        }
    }
}
