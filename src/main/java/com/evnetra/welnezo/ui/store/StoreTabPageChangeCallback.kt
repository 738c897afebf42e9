/*
 * Logs an analytics event each time the store pager settles on a page, tagged with the previous
 * screen, the notification setting as text and the tab's display name.
 */
package com.evnetra.welnezo.ui.store

import analytics.ScreenTracker
import androidx.viewpager2.widget.ViewPager2
import com.evnetra.welnezo.model.StoreTab
import analytics.AnalyticsLogger
import text.ResourceText

class StoreTabPageChangeCallback(
    private val tabs : List<StoreTab>,
    private val fragment: StoreFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Positions outside the tab list are ignored, so no event is logged for them; the name
        // lookup needs the fragment to be attached.
        tabs.getOrNull(position)?.let { tab ->
            AnalyticsLogger.logEvent(
                "view_in_app_purchase_ticket",
                "previous_screen" to ScreenTracker.previousScreen,
                "notification" to fragment.viewModel.configUseCase.isNotificationEnabled().toString(),
                "tab" to ResourceText(tab.tabNameResId).resolve(fragment.requireContext())
            )
        }
    }
}
