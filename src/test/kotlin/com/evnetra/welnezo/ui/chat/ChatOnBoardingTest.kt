package com.evnetra.welnezo.ui.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * A story's first play asks the onboarding popups of its first chapter; the name given there is the name the chat uses,
 * and the picture picked there (from the popup's images, or from the phone's gallery and uploaded) is the one the server
 * then gives the player's messages.
 */
@RunWith(RobolectricTestRunner::class)
class ChatOnBoardingTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theNameGivenInTheOnboardingIsTheNameInTheChat() {
        val (main, _, onboarding) = openOnboarding()
        // The popup's text has the story's default name; the main name's field starts empty.
        assertEquals("Mira asks your name, Yuna?", onboarding()!!.findViewById<TextView>(R.id.text_input_your_name).text.toString())
        confirmName(onboarding()!!)
        val shown = { Screen.texts(main) }
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            shown().contains("Welcome to the café, Nari.")
        }
        assertTrue(shown().toString(), shown().contains("Welcome to the café, Nari."))
        assertTrue(onboarding() == null)
    }

    @Test
    fun thePicturePickedInTheOnboardingIsThePlayersPictureInTheChat() {
        val (main, _, onboarding) = openOnboarding()
        // The popup's picture opens the list of its images; the second one is picked and confirmed.
        onboarding()!!.findViewById<View>(R.id.image_profile).performClick()
        val list = { main.supportFragmentManager.findFragmentByTag("ProfileImageListDialog") as? DialogFragment }
        val images = { list()?.view?.findViewById<RecyclerView>(R.id.recycler_profiles) }
        assertTrue(waitFor { images()?.findViewHolderForAdapterPosition(1) != null })
        images()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val toolbar = list()!!.requireView().findViewById<ViewGroup>(R.id.toolbar_profile_image_list)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>()
            .first { it.text.toString() == main.getString(R.string.common_screen_title_confirm) }.performClick()
        waitFor { list() == null }
        confirmName(onboarding()!!)
        // The player's own message shows the picture the server now has for the play.
        val mine = { playersLine(main) }
        assertTrue(waitFor { main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick(); mine() != null })
        assertTrue(mine()!!.profileUrl, mine()!!.profileUrl.endsWith("/images/yuna_coat.png"))
    }

    @Test
    fun thePictureFromTheGalleryIsUploadedAndIsThePlayersPictureInTheChat() {
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        val (main, _) = confirmNameWithGalleryPicture { bytes.inputStream() }
        // The player's own message shows the picture the server now has for the play: the bytes the gallery gave.
        val mine = { playersLine(main) }
        assertTrue(waitFor { main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick(); mine() != null })
        assertTrue(mine()!!.profileUrl, mine()!!.profileUrl.startsWith(backend.url + "/upload/"))
        assertTrue(java.net.URL(mine()!!.profileUrl).readBytes().contentEquals(bytes))
    }

    @Test
    fun aGalleryPictureThatFailsToUploadShowsTheErrorAndTheNamePopupStays() {
        // The gallery's picture can no longer be read.
        val (main, onboarding) = confirmNameWithGalleryPicture { throw java.io.FileNotFoundException("The picture was deleted") }
        // The upload fails: the player is told, and the name popup stays to be confirmed again.
        val error = main.getString(R.string.common_toast_title_error)
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor { ShadowToast.getTextOfLatestToast() == error })
        assertTrue(onboarding()?.findViewById<View>(R.id.layout_name_onboarding)?.isShown == true)
    }

    /**
     * Story 301's name popup, here with uploads allowed and no pictures of its own: its picture opens the gallery, which
     * gives a picture read through [read]; the name is then confirmed. Returns the main screen and the popup's view.
     */
    private fun confirmNameWithGalleryPicture(read: () -> java.io.InputStream): Pair<MainActivity, () -> View?> {
        val get = { o: Any, key: Any -> o.javaClass.getMethod("get", if (key is Int) Int::class.javaPrimitiveType else String::class.java).invoke(o, key) }
        val stories = get(backend.data(), "stories")
        val story = (0 until stories.javaClass.getMethod("length").invoke(stories) as Int).map { get(stories, it) }.first { get(it, "storyId") == 301 }
        val popup = get(get(get(get(story, "chapters"), 0), "onboardingPopups"), 0)
        popup.javaClass.getMethod("put", String::class.java, Any::class.java).run {
            invoke(popup, "canUploadProfileImage", true)
            invoke(popup, "popupProfileImages", get(popup, "popupProfileImages").javaClass.getConstructor().newInstance())
        }
        val picture = Uri.parse("content://gallery.test/picture/7")
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver)
            .registerInputStreamSupplier(picture) { read() }
        val (main, _, onboarding) = openOnboarding()
        onboarding()!!.findViewById<View>(R.id.image_profile).performClick()
        assertTrue(waitFor { shadowOf(main).peekNextStartedActivityForResult() != null })
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        waitFor { onboarding()?.findViewById<View>(R.id.layout_name_onboarding)?.isShown == true }
        confirmName(onboarding()!!)
        return main to onboarding
    }

    /** The player's own line "I got your letter." as the chat shows it, or null. */
    private fun playersLine(main: MainActivity) =
        (main.findViewById<RecyclerView>(R.id.recycler_chat)?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty()
            .filterIsInstance<Chat.Mine>().firstOrNull { it.texts.first().text == "I got your letter." }
}
