package com.evnetra.welnezo

import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README), not a test: opens the app from its launcher as a user does, with the backend
 * replacement running, optionally with one of the app's deep links (-Ddeeplink=...), then prints the screen it
 * reaches once it has loaded and writes it to app/target/screen.png. Run: mvn -B test -Dtest=AppStart [-Ddeeplink=URI] [-Dlog=true]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    init {
        // An activity on a device is a context of its display (the chat screen measures it); Robolectric makes it one
        // only when asked.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @Test
    fun start() {
        val link = System.getProperty("deeplink")?.takeIf { it.isNotEmpty() }
        // The first start restarts the splash in the user's language, which drops a link: open the app once before.
        if (link != null) Launcher.openMainScreen()
        val activity = Launcher.openMainScreen(link)
        Screen.awaitLoaded(activity)
        println("Screen: " + activity.javaClass.name + " " + (Launcher.navController(activity).currentDestination?.label ?: ""))
        println(Screen.tree(activity))
        val png = File("target/screen.png")
        Screen.writePng(activity, png)
        println("PNG: " + png.absolutePath)
    }
}
