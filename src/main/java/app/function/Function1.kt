/*
 * Functional interface taking one contravariant parameter and returning R.
 */
package app.function

fun interface Function1<in P1, R> : Function<R> {
    fun invoke(p1: P1): R
}
