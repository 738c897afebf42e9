/*
 * Reacts to home tab selection by storing the selected position in the view model, switching the
 * custom tab view's title styling and logging a genre tab analytics event.
 */
package com.evnetra.welnezo.ui.main.home

import analytics.AnalyticsLogger
import com.google.android.material.tabs.TabLayout
import com.evnetra.welnezo.ui.common.StoreTabItemView

class HomeTabSelectedListener(
    private val homeFragment: HomeFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab leaves the stored position unchanged.
        tab?.run { homeFragment.viewModel.selectedTabPosition = position }

        val tabView = tab?.customView as? StoreTabItemView
        tabView?.run {
            showSelectedTitle()

            // Logged only once the history adapter exists
            if (homeFragment.historyAdapter != null) {
                // Spaces are stripped from gaText, so "Top Picks" is logged as "TopPicks".
                AnalyticsLogger.logEvent(
                    "touch_home_genre_tab",
                    "section" to gaText?.replace(" ", ""),
                )
            }
        }
    }

    /**
     * Undoes the showSelectedTitle call made in onTabSelected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabView = tab.customView as? StoreTabItemView
        tabView?.hideSelectedTitle()
    }

    /**
     * Reselection does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
