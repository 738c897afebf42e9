package network

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells the view models whether the system lets the app post notifications, which decides whether
 * they offer the push settings or the system settings page.
 */
class NetworkMonitor(private val context: Context) {

    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * The same system switch: notifications can reach the user.
     */
    fun isOnline(): Boolean = isEnabled()
}
