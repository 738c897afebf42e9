/*
 * Screen for editing the user's nickname, built on a toolbar-plus-input layout. The input's
 * validity callback turns the toolbar's done button on or off. Done hides the keyboard and sends
 * the typed text to the activity-scoped MainViewModel. Leaving the screen waits for that view
 * model's nickUpdated event. The current user's name fills the input each time the user value is
 * emitted.
 */
package com.evnetra.welnezo.ui.nicksetting

import analytics.ScreenTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.InputToolbarBinding
import base.Cleanable
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint
class NickSettingFragment : HiltNickSettingFragment() {

  private val viewModel: NickSettingViewModel by viewModels()
  private val mainViewModel: MainViewModel by activityViewModels()
  /**
   * Set in onCreateView and cleared in clearBindings, so every !! below depends on the view still
   * existing.
   */
  private var binding: InputToolbarBinding? = null
  override fun getCleanable(): Cleanable = viewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    InputToolbarBinding.inflate(inflater, container, false).also {
      binding = it
    }.rootLayout

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ScreenTracker.trackFragment(this, "")

    binding!!.run {
      toolbar.setOnBackClickListener {
        // The focused view supplies the window token, falling back to the root layout when nothing
        // has focus.
        hideKeyboard(this@NickSettingFragment, binding!!.rootLayout.findFocus() ?: binding!!.rootLayout)
        // Back leaves at once with null arguments and does not save the typed nickname.
        Navigator.navigateWithArgs(NavHostFragment.findNavController(this@NickSettingFragment), null)
      }

      toolbar.setupDoneButton(getString(R.string.common_screen_button_complete)) {
        hideKeyboard(this@NickSettingFragment, binding!!.rootLayout.findFocus() ?: binding!!.rootLayout)
        // This only submits the typed text; leaving the screen is handled when nickUpdated
        // fires.
        mainViewModel.updateNick(inputView.text)
      }

      inputView.setValidCallback {
        // The input reports whether its text is valid, and that value enables or disables the done
        // button.
        toolbar.updateDoneEnableState(it)
      }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    mainViewModel.run {
      // Each user emission overwrites the input with the stored name and refreshes the input's
      // state, replacing any text typed so far.
      user.observe(viewLifecycleOwner) {
        binding!!.inputView.run {
          text = it.name
          refreshState()
        }
      }

      nickUpdated.observe(viewLifecycleOwner, EventObserver {
        binding!!.run {
          hideKeyboard(this@NickSettingFragment, rootLayout.findFocus() ?: rootLayout)
          Navigator.navigateWithArgs(NavHostFragment.findNavController(this@NickSettingFragment), null)
        }
      })
    }
  }

  override fun clearBindings() {
    binding = null
  }

  companion object {
    fun hideKeyboard(fragment: NickSettingFragment, view: View) {
      // Passing 0 as the flags requests no extra hide options.
      fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE).run {
        (this as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
      }
    }
  }
}
