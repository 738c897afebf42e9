/*
 * Orders home section items ascending by their section type's order value, and throws if any item
 * lacks mainTabSectionInfo.
 */
package com.evnetra.welnezo.ui.main.interactive

import app.home.state.HomeSectionItem

class SectionTypeComparator : Comparator<HomeSectionItem> {
    override fun compare(o1: HomeSectionItem, o2: HomeSectionItem): Int {
        return compareValues(
            o1.mainTabSectionInfo!!.sectionType.order,
            o2.mainTabSectionInfo!!.sectionType.order
        )
    }
}
