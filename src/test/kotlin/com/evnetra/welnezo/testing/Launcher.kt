package com.evnetra.welnezo.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.request2.LoginParams
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.WelneZoApp
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Opens the app from its launcher as a user does (optionally with one of its links) and follows the activities it
 * starts, up to the main screen that stays.
 */
object Launcher {

    fun openMainScreen(deepLink: String? = null): MainActivity {
        if (System.getProperty("log") == "true") org.robolectric.shadows.ShadowLog.stream = System.out
        // The splash's login text blinks for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        deepLink?.let { launch.action = Intent.ACTION_VIEW; launch.data = Uri.parse(it) }
        var intent: Intent = launch
        repeat(6) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            if (activity is MainActivity) {
                idle(Duration.ofSeconds(1))
                // A link the main screen routes starts it anew on the link's screen.
                intent = shadowOf(activity).nextStartedActivity ?: return activity
                return@repeat
            }
            var next: Intent? = null
            repeat(80) {
                if (next == null) {
                    idle(Duration.ofSeconds(1))
                    Thread.sleep(500) // Compose effects' delays (the splash's show time) run on the real clock.
                    next = shadowOf(activity).nextStartedActivity
                }
            }
            intent = next ?: error("${cls.simpleName} started nothing")
        }
        error("The main screen did not open")
    }

    /** Signs [email] in with the data's password through the app's email login, as its login screen does. */
    fun signIn(email: String = "reader@example.com") {
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        runBlocking {
            UseCaseComponent.loginWithEmailUseCaseImpl(UseCaseComponent(app.generatedComponent() as ApplicationComponentImpl))
                .loginWithEmail(LoginParams.Param(email, "password1")).first()
        }
    }

    fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).navController
}
