/*
 * Opens a guest's home, scrolls its list down to the birth-date button, confirms the birth-year
 * dialog and checks that the age pager then appears among the list's rows. Each wait polls the
 * fragment tree or the view tree, so the steps run in order: dialog shown, dialog dismissed, list
 * settled.
 */
package com.evnetra.welnezo.ui.main.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.NestedScrollableHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A guest's home asks for the birth date; once it is given, the home reloads with the age section's stories. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class HomeBirthDateTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theBirthDateGivenOnTheHomeBringsTheAgeSectionsStories() {
        val main = HomeTestSupport.openHome()
        val list = main.findViewById<RecyclerView>(R.id.recycler_home)
        // The age rows come last: the list is scrolled down to them.
        fun find(id: Int): View? {
            repeat(20) {
                HomeTestSupport.views(list).firstOrNull { it.id == id }?.let { return it }
                list.scrollBy(0, 2000)
                Launcher.idle(Duration.ofMillis(100))
            }
            return null
        }
        find(R.id.btn_need_your_age)!!.performClick()
        HomeTestSupport.waitUntil { HomeTestSupport.dialog(main.supportFragmentManager, "BirthYearSettingDialog") != null }
        val dialog = HomeTestSupport.dialogWindowOf(main.supportFragmentManager, "BirthYearSettingDialog")
        // Confirms without changing the dialog's picked year.
        HomeTestSupport.views(dialog).first { it.id == R.id.btn_completed_year }.performClick()
        HomeTestSupport.waitUntil { HomeTestSupport.dialog(main.supportFragmentManager, "BirthYearSettingDialog") == null }
        HomeTestSupport.settle()
        // A null from find, or any other parent, fails the assertion.
        assertTrue(find(R.id.viewpager_age)?.parent is NestedScrollableHost)
    }
}
