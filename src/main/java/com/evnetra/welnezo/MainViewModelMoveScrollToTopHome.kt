/*
 * Forwards a bottom navigation destination into the view model's push flow.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.ui.common.BottomNavigationView

internal suspend fun MainViewModel.emitScrollToTopHome(destination: BottomNavigationView.NavigationDestination) {
    pushFlow.emit(destination)
}
