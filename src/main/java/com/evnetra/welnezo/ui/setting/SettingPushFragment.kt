/*
 * Hosts the push-notification settings screen by inflating a layout with a Compose view and a
 * toolbar, then rendering SettingNotificationScreen against this fragment's own view model and the
 * activity-scoped MainViewModel. The screen view model's events drive a loading indicator and a
 * notification-permission request, and the results of that request are forwarded to MainViewModel.
 * Each resume asks MainViewModel to refresh the OS push state and leave full screen.
 */
package com.evnetra.welnezo.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics.ScreenTracker
import app.ui.binding.ComposeScreenBinding
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.setting.compose.SettingNotificationScreen
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import event.EventObserver
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

class SettingPushFragment : BaseSettingPushFragment<SettingPushViewModel, ComposeScreenBinding>() {

    private val pushViewModel: SettingPushViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val permissionManager = PermissionManager(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeScreenBinding {
        val root = inflater.inflate(R.layout.setting_push_fragment, container, false)
        // Id of the view reported when a required child is missing
        var missingId = R.id.compose_view
        // missingId is updated before each lookup so the exception names the first child that is
        // absent; for example, if the compose view is found but the toolbar is not, the error
        // reports toolbar_push_setting.
        val composeView = ViewBindings.findChildViewById<ComposeView>(root, R.id.compose_view)
        if (composeView != null) {
            missingId = R.id.toolbar_push_setting
            val toolbar = ViewBindings.findChildViewById<ActionToolbar>(root, R.id.toolbar_push_setting)
            if (toolbar != null) {
                // The root is cast to CoordinatorLayout, so the layout's top-level view must be
                // one.
                return ComposeScreenBinding(root as CoordinatorLayout, composeView, toolbar)
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModel(): SettingPushViewModel = pushViewModel

    override fun observeViewModel() {
        // 무시
    }

    override fun initListeners() {
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed.
        pushViewModel.loadingEventsExposed.observe(viewLifecycleOwner, EventObserver {
            if (it) showLoading() else hideLoading()
        })

        pushViewModel.events.observe(viewLifecycleOwner, EventObserver {
            // The grant handler is assigned before the request so that a grant turns on all push,
            // while the request's own callback refreshes the config.
            permissionManager.onGranted = {
                mainViewModel.turnOnAllPush()
            }
            permissionManager.requestNotificationPermission {
                mainViewModel.refreshConfig()
            }
        })
    }

    override fun initViews() {
        binding.toolbar.setOnNavigationClickListener {
            Navigator.navigateWithArgs(findNavController(), null)
        }

        binding.composeView.setContent {
            SettingNotificationScreen(viewModel = pushViewModel, sharedViewModel = mainViewModel)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the OS notification state is re-read whenever the screen
        // returns to the foreground.
        mainViewModel.updateOsPush()
        mainViewModel.exitFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenTracker.trackFragment(this, "")
    }
}
