/*
 * Keeps the page indicator in step with the pager by focusing the indicator index equal to each
 * newly selected page.
 */
package com.evnetra.welnezo.ui.main.home

import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.CollapsingTabPagerBinding

class HomeViewPagerCallback(
    private val binding: CollapsingTabPagerBinding,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.pageIndicator.setFocusIndex(position)
    }
}
