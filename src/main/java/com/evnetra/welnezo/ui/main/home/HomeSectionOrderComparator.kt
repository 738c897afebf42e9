package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.model.home.HomeSectionItem2

/**
 * Sorts home section items by their section's order.
 */
class HomeSectionOrderComparator<T> : Comparator<T> {
    /**
     * Both items must be HomeSectionItem2, or the cast throws; sorts ascending by order.
     */
    override fun compare(a: T, b: T): Int =
        compareValues(
            (a as HomeSectionItem2).homeListSection?.order,
            (b as HomeSectionItem2).homeListSection?.order
        )
}
