package app.function

import app.functional.FunctionDelegate

/**
 * A zero-argument function; as a fun interface, it accepts a lambda.
 */
fun interface Function0<R> : FunctionDelegate<R> {
    fun invoke(): R
}
