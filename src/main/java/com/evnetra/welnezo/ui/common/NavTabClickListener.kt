package com.evnetra.welnezo.ui.common

import android.view.View

import androidx.navigation.NavOptions

import analytics.AnalyticsLogger

import com.evnetra.welnezo.ui.common.BottomNavigationView.NavigationDestination

class NavTabClickListener(
    private val destinationIndex: Int,
    private val navigationView: BottomNavigationView,
    private val itemView: BottomNavigationItemView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // destinationIndex must be a valid index into the entries, or this throws.
        val destination = NavigationDestination.entries[destinationIndex]
        val currentDestination = navigationView.currentDestination
        // Tapping the tab already shown only reports a reselect; no navigation happens. A null
        // current destination navigates.
        if (currentDestination?.destinationId == destination.destinationId) {
            navigationView.onTabReselected?.invoke(destination)
        } else {
            // Single top avoids stacking a duplicate; popping to HOME with saved state plus
            // restoreState keeps each tab's own back stack.
            navigationView.navController?.navigate(
                resId = destination.destinationId,
                args = null,
                navOptions = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(true)
                    .setPopUpTo(NavigationDestination.HOME.destinationId, false, true)
                    .build()
            )
        }

        if (destination == NavigationDestination.HISTORY) {
            // Badge state is read at click time, before onTabClicked can change it.
            val isOn = itemView.isMarkOn()
            AnalyticsLogger.logEvent(
                eventName = "touch_my_story_tab_button",
                "badge" to if (isOn) "true" else "false"
            )
        }

        // Runs for both reselects and real navigation.
        navigationView.onTabClicked?.invoke(destination)
    }
}
