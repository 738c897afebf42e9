/*
 * Shows a paged list of notifications and turns the view model's one-shot events into navigation,
 * toasts, dialogs and permission requests. Paged data flows from viewModel.notifications into the
 * adapter, and the adapter's loadStateFlow then decides whether the list, the empty layout or
 * neither is visible. Push opt-in state comes from the activity-scoped MainViewModel's user and is
 * written back into this fragment's view model as pushEnabled. On every resume the screen logs a
 * view event from its "event" argument, clears the notify flag and updates the activity's
 * full-screen state.
 */
package com.evnetra.welnezo.ui.notification

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.common.dialog.TextDialog.Data as TextDialogData
import com.evnetra.welnezo.ui.notification.paging.NotificationAdapter
import com.evnetra.welnezo.ui.notification.paging.NotificationLoadStateAdapter
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import app.ui.binding.NotificationFragmentBinding
import event.Event
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.welnezo.ending.ErrorState

class NotificationFragment : HiltNotificationFragment<NotificationViewModel, NotificationFragmentBinding>() {

  override val viewModel by viewModels<NotificationViewModel>()
  /**
   * Activity-scoped, so the push and user state read and changed here is shared with the host
   * activity.
   */
  private val mainViewModel by activityViewModels<MainViewModel>()
  private val permissionManager = PermissionManager(this)

  private val event by lazy {
    // Created on first access; the adapter forwards item interactions through this callback to the
    // view model.
    NotificationViewModelCallback(viewModel)
  }

  private val notificationAdapter by lazy {
    NotificationAdapter(event)
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): NotificationFragmentBinding {
    return NotificationFragmentBinding.inflate(inflater, container, false)
  }

  override fun observeViewModel() {
    // A new Event wrapper is posted so the load request is handled once per call.
    viewModel.loadRequest.value = Event(Unit)
  }

  override fun observeUi() {
    // Bound to the view lifecycle, so collection stops when the view is destroyed; collectLatest
    // drops handling of an older load state when a newer one arrives.
    viewLifecycleOwner.lifecycleScope.launch {
      notificationAdapter.loadStateFlow.collectLatest { loadState ->
        when (val refreshState = loadState.refresh) {
          is LoadState.Loading -> updateEmptyState(true)
          is LoadState.Error -> {
            // The view model handles the error first, then the list is shown again so any items
            // already loaded remain visible.
            viewModel.handleLoadError(refreshState.error)
            updateEmptyState(false)
          }
          is LoadState.NotLoading -> {
            updateEmptyState(false)
          }
        }
        // Nothing more to load and no items at all: show the empty layout
        if (loadState.append.endOfPaginationReached && notificationAdapter.itemCount == 0) {
          // This check runs after the refresh branch, so it overrides the visibility that
          // updateEmptyState has just set.
          clearMainActivityState()
          binding.recyclerNotification.visibility = View.GONE
          binding.layoutNotificationNone.visibility = View.VISIBLE
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.notifications.collectLatest {
        // submitData suspends for as long as this PagingData is current; collectLatest cancels it
        // when a new one is emitted.
        notificationAdapter.submitData(it)
      }
    }

    viewModel.navigation.observe(viewLifecycleOwner, EventObserver { event ->
      Navigator.navigateTo(findNavController(), event)
    })

    viewModel.toast.observe(viewLifecycleOwner, EventObserver { deepLink ->
      mainViewModel.user.value?.isAnonymous?.let { isAnonymous ->
        Navigator.navigateByDeepLink(
          findNavController(),
          deepLink,
          DetailSectionEventArg.NOTIFICATION_CENTER.value,
          isAnonymous
        )
      }
    })

    viewModel.errorState.observe(viewLifecycleOwner, EventObserver { state ->
      when (state) {
        is ErrorState.FinishError -> {
          showToastResource(state.msg)
          // Passing null here matches the toolbar back action.
          Navigator.navigateWithArgs(findNavController(), null)
        }

        is ErrorState.NormalError -> Toast.makeText(
          requireContext(),
          getString(R.string.common_toast_title_error),
          Toast.LENGTH_LONG
        ).show()

        is ErrorState.NetworkError -> {
          val textDialogData = TextDialogData(
            getString(R.string.chat_popup_title_network_error),
            getString(R.string.chat_popup_label_chatgtp_error),
            R.string.common_popup_button_retry
          )
          TextDialog().apply {
            dialogData = textDialogData
            // Retry re-attempts the failed page load through the adapter instead of reloading the
            // whole list.
            onConfirmClick = {
              notificationAdapter.retry()
            }
          }.show(childFragmentManager, "InputDialog")
        }
      }
    })

    viewModel.settingRequest.observe(viewLifecycleOwner, EventObserver {
      // The granted handler is assigned before the request so that it is in place when the result
      // arrives.
      permissionManager.onGranted = {
        mainViewModel.turnOnAllPush()
      }
      permissionManager.requestNotificationPermission {
        mainViewModel.refreshConfig()
      }
    })

    viewModel.isOptInVisible.observe(viewLifecycleOwner) { isVisible ->
      binding.layoutOptIn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    viewModel.optInPrompt.observe(viewLifecycleOwner, EventObserver {
      mainViewModel.turnOnAllPush()
    })

    mainViewModel.user.observe(viewLifecycleOwner) { user ->
      val push = user.push
      val visibility = binding.layoutOptIn.visibility == View.VISIBLE
      // pushEnabled becomes true when push is off in the user's settings or the permission check
      // fails. For example, pushEnabled=false in the settings gives true.
      if (!push.pushEnabled || !viewModel.permissionCheck()) {
        if (!visibility) {
          // Logged only while the card is hidden, so repeated user updates do not log it again
          // while the card is showing.
          viewModel.analytics?.logEvent("view_opt_in_notification_card")
        }
        viewModel.pushEnabled.value = true
      } else {
        viewModel.pushEnabled.value = false
      }
    }
  }

  override fun initViews() {
    binding.actionToolbarNotification.setOnBackClickListener {
      Navigator.navigateWithArgs(findNavController(), null)
    }

    binding.actionToolbarNotification.setOnSettingClickListener {
      viewModel.openNotificationSetting()
    }

    // Header and footer adapters show the prepend and append load states around the paged items.
    binding.recyclerNotification.adapter =
      notificationAdapter.withLoadStateHeaderAndFooter(
        NotificationLoadStateAdapter(),
        NotificationLoadStateAdapter()
      )
    binding.recyclerNotification.setHasFixedSize(true)
    binding.recyclerNotification.scrollToPosition(0)

    // Starts hidden; the isOptInVisible observer shows it.
    binding.layoutOptIn.visibility = View.GONE
    binding.layoutOptIn.setOnClickListener {
      viewModel.onClickPushOptInSection()
    }
  }

  override fun onResume() {
    super.onResume()
    mainViewModel.enterFullScreen()
    // On API 33 and above, the typed getParcelable is used. Older releases read the parcelable
    // under the "event" key.
    val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getParcelable("event", NavigationEvent.ToNotification::class.java)
    } else {
      arguments?.getParcelable<NavigationEvent.ToNotification>("event")
    }
    // If the argument is missing, no view event is logged. When hasMark is null, the current
    // isNotified() value is reported instead.
    if (event != null) {
      viewModel.analytics?.logEvent(
        "view_notification",
        "previous_section" to event.previousSection,
        "notification" to (event.hasMark ?: viewModel.configUseCase.isNotified()).toString()
      )
    }
    val pushUseCase = viewModel.configUseCase
    pushUseCase.setNotifyFlag(false)
    // Reads the flag after it has been cleared on the line above, so the order of these two calls
    // matters.
    mainViewModel.fullScreen.value = pushUseCase.isNotified()
    mainViewModel.updateOsPush()
  }

  // The list is hidden while the first page is loading
  private fun updateEmptyState(isLoading: Boolean) {
    // The empty layout is hidden on every call; only the end-of-pagination check in observeUi
    // shows it.
    binding.layoutNotificationNone.visibility = View.GONE
    binding.recyclerNotification.visibility = if (isLoading) View.GONE else View.VISIBLE
    if (isLoading) {
      refreshMainActivity()
    } else {
      clearMainActivityState()
    }
  }
}
