/*
 * Holds a mutable pairing of a time value with a float reading, both defaulting to zero.
 */
package metrics.datapoint

data class DataPointAtTime(
        var time: Long = 0L,
        var dataPoint: Float = 0f
)
