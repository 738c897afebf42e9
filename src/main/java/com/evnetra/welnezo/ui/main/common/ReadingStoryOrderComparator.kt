/*
 * Orders home sections in ascending order of their section type's order value.
 */
package com.evnetra.welnezo.ui.main.common

import app.home.state.HomeSectionItem

internal object ReadingStoryOrderComparator : Comparator<HomeSectionItem> {
    override fun compare(o1: HomeSectionItem, o2: HomeSectionItem): Int {
        // Throws if either item has no mainTabSectionInfo.
        return o1.mainTabSectionInfo!!.sectionType.order.compareTo(o2.mainTabSectionInfo!!.sectionType.order)
    }
}
