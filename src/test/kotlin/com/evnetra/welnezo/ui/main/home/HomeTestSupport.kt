package com.evnetra.welnezo.ui.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Opening the home tab and reaching its views, for the home tests. */
object HomeTestSupport {

    fun signIn() {
        Launcher.openMainScreen()
        Launcher.signIn()
    }

    /** The main screen with the home tab's main page loaded (its sections load off the main thread). */
    fun openHome(): MainActivity {
        val main = Launcher.openMainScreen()
        waitForList(main)
        return main
    }

    /** Idles until the main page's list shows its rows. */
    fun waitForList(main: Activity) {
        val deadline = System.currentTimeMillis() + 30_000
        while (main.findViewById<ViewGroup?>(R.id.recycler_home).let { it == null || it.childCount < 3 } && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The window of the dialog fragment with this tag, wherever in the fragment tree it was shown. */
    fun dialogWindowOf(fm: androidx.fragment.app.FragmentManager, tag: String): View = dialog(fm, tag)!!.requireDialog().window!!.decorView

    fun dialog(fm: androidx.fragment.app.FragmentManager, tag: String): androidx.fragment.app.DialogFragment? =
        fm.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment ?: fm.fragments.firstNotNullOfOrNull { dialog(it.childFragmentManager, tag) }

    /** The "more" button of the section titled so. */
    fun more(main: Activity, title: String): View =
        (views(main.findViewById(R.id.recycler_home)).first { it is TextView && it.text == title }.parent as View).findViewById(R.id.text_more)

    /** Idles until the condition holds (at most 10 s). */
    fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** Idles on the real clock too (lists load off the main thread). */
    fun settle(seconds: Int = 3) = repeat(seconds * 5) { Launcher.idle(Duration.ofMillis(200)); Thread.sleep(100) }

    /** The clickable page of the banner with this title: the banner pager is stepped until it shows it. */
    fun banner(main: Activity, title: String): View {
        val pager = main.findViewById<ViewPager2>(R.id.view_pager_infinite)
        repeat(6) {
            views(pager).firstOrNull { it is TextView && it.text == title }
                ?.let { text -> return generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() } }
            pager.setCurrentItem((pager.currentItem + 1) % pager.adapter!!.itemCount, false)
            Launcher.idle(Duration.ofMillis(100))
        }
        error("No banner $title")
    }

    fun clickCompose(main: Activity, text: String) = clickCompose(main.window.decorView, text)

    /** Taps the Compose node showing this text under root (a screen's or a dialog's window). */
    fun clickCompose(root: View, text: String) {
        val node = views(root).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .first { n -> n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The texts of the Compose content under root. */
    fun composeTexts(root: View): List<String> = views(root).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
        .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }

    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
