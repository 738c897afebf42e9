// Stand-in for the Airbridge SDK's logger (co.ab180.airbridge.internal: Logger, Airbridge2.logger; the registry does
// not serve the SDK): lines at or above the configured level go to the listener.
package co.ab180.airbridge.internal

import android.util.Log

object Logger {
    private var logLevel: Int = Log.INFO
    private var listener: Listener? = null

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun log(message: String) = write(Log.DEBUG, message, null)

    fun info(message: String) = write(Log.INFO, message, null)

    fun warn(throwable: Throwable, message: String? = null) = write(Log.WARN, message ?: "", throwable)

    fun error(throwable: Throwable, message: String? = null) = write(Log.ERROR, message ?: "", throwable)

    private fun write(level: Int, message: String, throwable: Throwable?) {
        if (level >= logLevel) listener?.onLog(level, message, throwable)
    }

    interface Listener {
        fun onLog(level: Int, message: String, throwable: Throwable?)
    }
}

object Airbridge2 {
    val logger: Logger get() = Logger
}
