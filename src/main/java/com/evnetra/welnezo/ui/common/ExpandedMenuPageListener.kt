package com.evnetra.welnezo.ui.common

import androidx.viewpager2.widget.ViewPager2

class ExpandedMenuPageListener(
    private val menuLayout: ExpandedMenuLayout
) : ViewPager2.OnPageChangeCallback() {
    override fun c(position: Int) {
        // Moves the pager indicator focus to the given position.
        ExpandedMenuLayout.pagerIndicatorOf(menuLayout).setFocusIndex(position)
    }
}
