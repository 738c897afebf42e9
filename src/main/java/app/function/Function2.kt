/*
 * Functional interface taking two contravariant parameters and returning R.
 */
package app.function

fun interface Function2<in P1, in P2, R> : Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
