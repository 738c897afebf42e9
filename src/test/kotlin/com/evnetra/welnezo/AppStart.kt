package com.evnetra.welnezo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start command (README), not a test: opens the app from its launcher as a user does, with the backend
 * replacement running, optionally with one of the app's deep links (-Ddeeplink=...), then prints the screen it
 * reaches and writes it to app/target/screen.png. Run: mvn -B test -Dtest=AppStart [-Ddeeplink=URI]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launch == null) {
            println("No launcher activity in the manifest.")
            return
        }
        System.getProperty("deeplink")?.takeIf { it.isNotEmpty() }?.let {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(it)
        }
        if (System.getProperty("log") == "true") org.robolectric.shadows.ShadowLog.stream = System.out
        // The splash's login text blinks for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        var activity: android.app.Activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Follow the activities the app starts by itself (the splash hands over to the main screen).
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(1000) // Compose effects' delays (the splash's show time) run on the real clock.
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<android.app.Activity>
            println("Started: " + cls.name)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: " + activity.javaClass.name)
        println(Screen.tree(activity))
        val png = File("target/screen.png")
        Screen.writePng(activity, png)
        println("PNG: " + png.absolutePath)
    }
}
