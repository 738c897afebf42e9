package helper

/**
 * Remembers whether its owner's screen is between start and stop.
 */
class LifecycleHelper {
    var isStarted: Boolean = false
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }
}
