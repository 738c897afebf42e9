package com.evnetra.welnezo.ui.comment

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.details.StoryDetailsTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A story's comments, opened from its details screen, list the backend's comments. */
@RunWith(RobolectricTestRunner::class)
class CommentsScreenTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    @Test
    fun storyCommentsListTheBackendsComments() {
        val (main, details) = screen.open()
        details.viewModel.openComments() // the details' comment button: the story's comments
        screen.waitFor { Screen.texts(main).contains("The letter scene got me.") }
        assertEquals(R.id.navComments, Launcher.navController(main).currentDestination?.id)
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("The letter scene got me."))
    }
}
