/*
 * Shows the account deletion form. Each text change posts whether the view model is enabled and
 * the id is long enough, and that value sets the submit button's enabled state. Tapping submit
 * asks the view model to withdraw. A returned user is logged to analytics and makes the main view
 * model refresh the user. The screen then returns to a bottom navigation destination. The binding
 * is held from onCreateView until clearBindings.
 */
package com.evnetra.welnezo.ui.withdrawal

import com.evnetra.welnezo.ui.signup.AgreementCheckedChangeListener
import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.Cleanable
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.analytics.google.UserAnalytics
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.BottomNavigationView
import app.ui.binding.OutlineFormBinding
import event.Event2
import event.EventObserver
import analytics.ScreenTracker
import com.evnetra.welnezo.utils.showToastResource

class WithdrawalFragment : WithdrawalFragmentBase() {

  internal val viewModel: WithdrawalViewModel by viewModels()
  private val mainViewModel: MainViewModel by activityViewModels()

  private var binding: OutlineFormBinding? = null

  override fun clearBindings() {
    binding = null
  }

  override fun getCleanable(): Cleanable = viewModel

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel.withdrawStatus.observe(viewLifecycleOwner, EventObserver {
      binding!!.submitButton.isEnabled = it
    })
    // A failed withdrawal shows its message, and the form stays for another try.
    viewModel.withdrawError.observe(viewLifecycleOwner, EventObserver { showToastResource(it) })
    viewModel.user.observe(viewLifecycleOwner, EventObserver { user ->
      AnalyticsLogger.logEvent("complete_delete_account")

      context?.let { context ->
        UserAnalytics.setUserProperties(context, user)
      }
      mainViewModel.updateUser()

      val navController = findNavController()
      // Picks the first entry in declaration order whose isSelectable is true. If no entry
      // qualifies, no navigation happens at all.
      val destination = BottomNavigationView.NavigationDestination.entries.find { it.isSelectable }
      if (destination != null) {
        // With inclusive false, the destination itself stays on top. popBackStack returns false
        // when that destination is not on the back stack, and Navigator takes over in that case.
        if (!navController.popBackStack(destination.destinationId, false)) {
          Navigator.navigateWithArgs(navController, null)
        }
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Throws if a required view of the layout is missing
    val binding = OutlineFormBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ScreenTracker.trackFragment(this, "")

    AnalyticsLogger.logEvent(
      "view_delete_account",
      "previous_screen" to ScreenTracker.previousScreen
    )

    binding!!.run {
      agreeCheckBox.setOnCheckedChangeListener(AgreementCheckedChangeListener(this@WithdrawalFragment, 2))
      submitButton.setOnClickListener {
        AnalyticsLogger.logEvent("touch_leave_button")
        viewModel.withdraw()
      }
      outlineInput.setOnTextChanged {
        viewModel.mutableAccountId.value = it
        // With enabled true, typing "abcd" posts false and "abcde" posts true. If enabled is null
        // or false, the result is false at any length.
        viewModel.mutableWithdrawStatus.value = Event2(viewModel.enabled.value == true && it.length >= MIN_ID_LENGTH)
      }
      toolbar.setOnBackClickListener { Navigator.navigateWithArgs(findNavController(), null) }
    }
  }

  companion object {
    /**
     * This is the shortest account id, in characters, that allows submitting.
     */
    private const val MIN_ID_LENGTH = 5
  }
}
