/*
 * Functional interface for a call that takes no arguments and returns R.
 */
package app.function

fun interface Function0<R> : Function<R> {
    fun invoke(): R
}
