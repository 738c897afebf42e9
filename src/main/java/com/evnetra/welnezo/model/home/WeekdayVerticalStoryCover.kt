/*
 * Wraps a VerticalStoryCover for weekday lists with a new-badge flag and an optional title tag
 * resource. Equality, hashing and the string form are hand-written so that they also cover a
 * property declared in the class body.
 */
package com.evnetra.welnezo.model.home

data class WeekdayVerticalStoryCover(
    val verticalStoryCover: VerticalStoryCover,
    val showNewBadge: Boolean,
    val titleTagResId: Int?,
) {
    /**
     * Because this is declared in the body, it stays out of the constructor, copy and the
     * componentN functions. It is false on every instance, so it never tells two covers apart in
     * equals or hashCode.
     */
    val showWeekdayBadge: Boolean = false

    // The fixed badge flag takes part in equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekdayVerticalStoryCover) return false
        return verticalStoryCover == other.verticalStoryCover &&
            showWeekdayBadge == other.showWeekdayBadge &&
            showNewBadge == other.showNewBadge &&
            titleTagResId == other.titleTagResId
    }

    override fun hashCode(): Int {
        var result = verticalStoryCover.hashCode()
        result = result * 31 + showWeekdayBadge.hashCode()
        result = result * 31 + showNewBadge.hashCode()
        result = result * 31 + (titleTagResId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "WeekdayVerticalStoryCover(verticalStoryCover=" + verticalStoryCover +
            ", showWeekdayBadge=" + showWeekdayBadge + ", showNewBadge=" + showNewBadge +
            ", titleTagResId=" + titleTagResId + ")"
}
