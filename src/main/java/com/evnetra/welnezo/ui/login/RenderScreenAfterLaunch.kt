/*
 * Chooses where to go after login by reading the current back stack once. If the chat destination
 * is on the stack, it shows a toast and pops back to the details screen. Otherwise it lands on the
 * bottom-navigation home.
 */
package com.evnetra.welnezo.ui.login

import androidx.navigation.fragment.findNavController
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.LoginScreen
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.utils.showToastResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

internal suspend fun LoginFragment.renderScreenAfterLaunch(screenState: LoginScreen) {
  // take(1) ends the collection after the first back-stack snapshot, so this suspend call returns
  // instead of observing forever.
  findNavController().currentBackStack.take(1).collectLatest { list ->
    val hasChat = list.find { it.destination.id == R.id.mainNavChat } != null

    //채팅방에서 왔다면
    if (hasChat) {
      withContext(Dispatchers.Main) {
        showToastResource(R.string.snslogin_toast_title_go_to_storydetail_after_login)
        findNavController().popBackStack(R.id.mainNavDetails, false, false)
      }
    } else {
      withContext(Dispatchers.Main) {
        // Smart-casts screenState for the checks below. Any other LoginScreen throws
        // ClassCastException here.
        screenState as LoginScreen.LoginComplete
        if (screenState.loginAfterLogout || screenState.hasNotBirthday) {
          if (forAdultCertification.value != true) {
            val navController = findNavController()
            val destination = BottomNavigationView.NavigationDestination.entries.firstOrNull { it.isDefault }
            // Reuses the default tab if it is already on the stack. Home is navigated to
            // explicitly only when that pop fails, and if no entry is marked default, nothing
            // happens.
            if (destination != null && !navController.popBackStack(destination.destinationId, false, false)) {
              Navigator.navigatePopupToBottomHome(navController, null)
            }
          } else {
            Navigator.navigatePopupToBottomHome(findNavController(), null)
          }
        } else {
          Navigator.navigatePopupToBottomHome(findNavController(), null)
        }
      }
    }

  }
}
