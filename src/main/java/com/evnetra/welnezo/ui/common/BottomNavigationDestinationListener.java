/*
 * Bridges navigation events to the bottom bar. Each destination change reported by a NavController
 * is forwarded, with the held view, to BottomNavigationView's static handler.
 */
package com.evnetra.welnezo.ui.common;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class BottomNavigationDestinationListener implements NavController.OnDestinationChangedListener {
    /**
     * The view whose state the static handler updates; set once in the constructor.
     */
    public final BottomNavigationView bottomNavigationView;

    public BottomNavigationDestinationListener(final BottomNavigationView bottomNavigationView) {
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    public final void onDestinationChanged(final NavController navController, final NavDestination navDestination, final Bundle bundle) {
        // The handler is static, so the view is passed explicitly; the Bundle of destination
        // arguments is not forwarded.
        BottomNavigationView.onNavigationDestinationChanged(this.bottomNavigationView, navController, navDestination);
    }
}
