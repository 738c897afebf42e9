/*
 * Pairs a VerticalStoryCover with a reading id and gives the pair value equality: both parts must
 * match, and the hash is 31 times the cover's hash plus readingId, so a cover hash of 10 with
 * readingId 5 gives 315.
 */
package com.evnetra.welnezo.model.home

/**
 * readingId와 함께 보관되는 VerticalStoryCover.
 */
class VerticalReadingStoryCover(
    val readingId: Int,
    val storyCover: VerticalStoryCover
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalReadingStoryCover) return false

        if (storyCover != other.storyCover) return false
        if (readingId != other.readingId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = storyCover.hashCode()
        result = 31 * result + readingId
        return result
    }

    override fun toString(): String {
        return "VerticalReadingStoryCover(" +
                "storyCover=$storyCover, " +
                "readingId=$readingId)"
    }
}
