/*
 * Declares a single operation for stopping or cancelling something.
 */
package app.cancel

interface Cancellable {
    fun cancel()
}
