package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.dialog.AchievementPopupDialog
import java.time.Duration

/**
 * Runs the main looper [step] by [step] until [what] holds (the backend answers on other threads), at most about a
 * minute of the app's time. A short step keeps the chat from playing on while an answer is on its way.
 */
internal fun waitFor(step: Long = 300, what: () -> Boolean): Boolean {
    repeat((60_000 / step).toInt()) { if (!what()) { Launcher.idle(Duration.ofMillis(step)); Thread.sleep(50) } }
    return what()
}

/**
 * Opens chapter 1 of story 101 from its link, taps through its messages to its choices and picks choice [index];
 * returns the main screen and the chat fragment.
 */
internal fun openChatAndChoose(index: Int): Pair<MainActivity, Fragment> {
    Launcher.openMainScreen()
    val main = Launcher.openMainScreen("scheme://chat/101")
    waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
    val list = { main.findViewById<RecyclerView>(R.id.recycler_select) }
    waitFor {
        main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
        list()?.findViewHolderForAdapterPosition(index) != null
    }
    list().findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
    return main to main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Fragment
}

/**
 * Opens story 301's first chapter from its link (after [setUp] on the first start) and waits for its onboarding's name
 * popup; returns the main screen, the chat fragment and the popup's view (null once it is closed).
 */
internal fun openOnboarding(setUp: (MainActivity) -> Unit = {}): Triple<MainActivity, () -> Fragment, () -> View?> {
    setUp(Launcher.openMainScreen())
    val main = Launcher.openMainScreen("scheme://chat/301")
    waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
    val chat = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Fragment }
    val onboarding = { (chat().childFragmentManager.findFragmentByTag("ChatOnBoardingDialog") as? DialogFragment)?.view }
    waitFor { onboarding()?.findViewById<View>(R.id.layout_name_onboarding)?.visibility == View.VISIBLE }
    return Triple(main, chat, onboarding)
}

/** Gives the main character's name in the onboarding's name popup and confirms it. */
internal fun confirmName(onboarding: View, name: String = "Nari") {
    onboarding.findViewById<EditText>(R.id.input_first_name).setText(name)
    onboarding.findViewById<View>(R.id.btn_input_name_confirm).performClick()
}

/** The achievement popup the chat shows, or null. */
internal fun achievementPopup(chat: Fragment) = chat.childFragmentManager.findFragmentByTag("AchievementPopupDialog") as? AchievementPopupDialog
