// Stand-in for the Airbridge SDK's co.ab180.airbridge.internal.AppLifecycleTracker (the registry does not serve the
// SDK): writes the SDK's log lines to logcat and, once started, logs when the app comes to the foreground or leaves it.
package co.ab180.airbridge.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import org.koin.java.KoinJavaComponent

internal class AppLifecycleTracker : Logger.Listener, Application.ActivityLifecycleCallbacks {
    private val application by KoinJavaComponent.inject<Application>(Application::class.java)
    private var startedActivities = 0

    fun start() {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onLog(level: Int, message: String, throwable: Throwable?) {
        Log.println(level, TAG, if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) Logger.info("App came to the foreground")
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) Logger.info("App went to the background")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        const val TAG = "Airbridge"
    }
}
