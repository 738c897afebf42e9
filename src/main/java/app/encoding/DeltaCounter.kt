/*
 * Holds a mutable count that starts at zero.
 */
package app.encoding

data class DeltaCounter(
    var count: Int = 0
)
