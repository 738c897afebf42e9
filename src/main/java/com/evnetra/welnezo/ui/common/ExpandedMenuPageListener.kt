/*
 * Moves the focus of the menu layout's pager indicator to each page the pager selects.
 */
package com.evnetra.welnezo.ui.common

import androidx.viewpager2.widget.ViewPager2

class ExpandedMenuPageListener(
    private val menuLayout: ExpandedMenuLayout
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        menuLayout.pagerIndicator.setFocusIndex(position)
    }
}
