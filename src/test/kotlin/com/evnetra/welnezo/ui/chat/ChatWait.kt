package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.dialog.AchievementPopupDialog
import com.evnetra.welnezo.ui.details.DetailsFragment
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
 * Opens story [story]'s first chapter from its link (after [setUp] on the first start, which restarts the splash in the
 * user's language) and waits for the chat screen; returns the main screen.
 */
internal fun openChat(story: Int = 101, setUp: (MainActivity) -> Unit = {}): MainActivity {
    setUp(Launcher.openMainScreen())
    val main = Launcher.openMainScreen("scheme://chat/$story")
    waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
    return main
}

/**
 * Opens chapter 1 of story 101 from its link, taps through its messages to its choices and picks choice [index];
 * returns the main screen and the chat fragment.
 */
internal fun openChatAndChoose(index: Int): Pair<MainActivity, Fragment> {
    val main = openChat()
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
    val main = openChat(301, setUp)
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

/** Story 101's details from its link, once its chapters are listed. */
internal fun storyDetails(): Pair<MainActivity, DetailsFragment> {
    val main = Launcher.openMainScreen("scheme://stories/101")
    val details = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as DetailsFragment
    waitFor { details.viewModel.getEpisodeFromListState(3) != null }
    return main to details
}

/**
 * Signs the reader (5 coins) in after a first start, opens story 101's details (running [setUp] on them), buys chapter
 * 2 (2 coins) and plays it to its ending; returns the main screen.
 */
internal fun buyAndPlayChapterTwoToItsEnd(setUp: (MainActivity) -> Unit = {}): MainActivity {
    Launcher.openMainScreen()
    Launcher.signIn()
    val (main, details) = storyDetails()
    setUp(main)
    val chapter2 = details.viewModel.getEpisodeFromListState(2)!!
    details.viewModel.purchase(chapter2, false, chapter2.price)
    playChapterTwoToItsEnd(main)
    return main
}

/** Once chapter 2 opened in the chat: plays it up to its choice and picks "Stay", whose block ends with the ending "Dawn". */
internal fun playChapterTwoToItsEnd(main: MainActivity) {
    val destination = { Launcher.navController(main).currentDestination?.id }
    waitFor { destination() == R.id.mainNavChat }
    fun tapUntil(done: () -> Boolean) = waitFor {
        main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick()
        done()
    }
    tapUntil { Screen.texts(main).contains("Stay") }
    main.findViewById<RecyclerView>(R.id.recycler_select).findViewHolderForAdapterPosition(0)!!.itemView
        .findViewById<View>(R.id.btn_select).performClick()
    tapUntil { destination() == R.id.navChatEnding }
}
