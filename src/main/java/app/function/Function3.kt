/*
 * Functional interface taking three contravariant parameters and returning R.
 */
package app.function

fun interface Function3<in P1, in P2, in P3, R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
