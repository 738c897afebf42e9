// Stand-in for the Airbridge SDK's small utilities (co.ab180.airbridge.internal.util: ContextHolder, IntentGuard,
// UriBuilder; the registry does not serve the SDK).
package co.ab180.airbridge.internal.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object ContextHolder {
    @Volatile
    var context: Context? = null
        private set

    fun set(context: Context) {
        this.context = context.applicationContext
    }
}

/** Marks an intent once its link was handled, so the same intent is not resolved twice. */
object IntentGuard {
    private const val EXTRA_PROCESSED = "co.ab180.airbridge.processed"

    fun isProcessed(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_PROCESSED, false)

    fun markProcessed(intent: Intent) {
        intent.putExtra(EXTRA_PROCESSED, true)
    }
}

object UriBuilder {
    fun appendParam(uri: Uri, key: String, value: String?): Uri =
        uri.buildUpon().appendQueryParameter(key, value).build()
}
