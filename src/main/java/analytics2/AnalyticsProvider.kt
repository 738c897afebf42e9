/*
 * Lazily creates a single shared FirebaseAnalytics instance from the default FirebaseApp's
 * context, using double-checked locking so concurrent callers all get the same object.
 */
package analytics2

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

internal object AnalyticsProvider {
    @Volatile private var analytics: FirebaseAnalytics? = null
    private val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            synchronized(lock) {
                // Checking again under the lock stops a second thread that waited here from
                // creating another instance.
                if (analytics == null) {
                    val app = FirebaseApp.getInstance()
                    analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        return analytics!!
    }
}
