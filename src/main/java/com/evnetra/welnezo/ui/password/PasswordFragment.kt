/*
 * Drives a password-change screen with three inputs: current, new and confirmation. Each input's
 * validity callback updates one slot of a Triple in PasswordViewModel, and the view model's result
 * event turns the toolbar's done button on or off. Tapping done sends the first and second inputs'
 * text to the activity-scoped MainViewModel. MainViewModel then reports either success, which
 * hides the keyboard, navigates away and logs an event, or an error string resource that resets or
 * marks the inputs. The binding exists from onCreateView until clearBindings, and every handler
 * dereferences it with !!, so none of them may run outside that window.
 */
package com.evnetra.welnezo.ui.password

import analytics.ScreenTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.Cleanable
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.Navigator
import app.ui.binding.TextInputFormBinding
import event.EventObserver
import analytics.AnalyticsLogger

class PasswordFragment : HiltPasswordFragment() {

    private val passwordViewModel: PasswordViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Set in onCreateView and nulled in clearBindings; the observers and callbacks below assume it
     * is non-null whenever they fire.
     */
    private var binding: TextInputFormBinding? = null

    override fun getCleanable(): Cleanable = passwordViewModel

    override fun clearBindings() {
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.password_fragment, container, false)
        binding = TextInputFormBinding.bind(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The done button follows the combined validity, which is true only when all three inputs
        // report valid.
        passwordViewModel.result.observe(viewLifecycleOwner, EventObserver { isValid: Boolean ->
            binding!!.toolbar.updateDoneEnableState(isValid)
        })

        // MainViewModel is shared with the activity, so this success signal comes from the update
        // started by the done button, not from this fragment's own view model.
        mainViewModel.passwordUpdated.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            hideKeyboard(binding!!.rootView.findFocus())
            Navigator.navigateWithArgs(
                findNavController(),
                store = null
            )
            AnalyticsLogger.logEvent("edit_password")
        })
        mainViewModel.passwordErrorMessage.observe(viewLifecycleOwner, EventObserver { errorMsgRes: Int ->
            when (errorMsgRes) {
                // A different-password error clears all three fields so the whole form is filled
                // in again.
                R.string.common_toast_title_different_password -> {
                    hideKeyboard(binding!!.rootView.findFocus())
                    binding!!.firstInput.resetInput()
                    binding!!.secondInput.resetInput()
                    binding!!.thirdInput.resetInput()
                }

                // A same-password error only marks the new password field; any other resource id
                // is ignored.
                R.string.common_toast_title_same_password -> {
                    binding!!.secondInput.setErrorText(getString(errorMsgRes))
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        val screenData: Array<Pair<String, Any?>> = arrayOf(
            "previous_screen" to ScreenTracker.previousScreen
        )
        AnalyticsLogger.logEvent("view_edit_password", *screenData)

        with(binding!!) {
            toolbar.setupNavigation(
                onNavClicked = {
                    hideKeyboard(binding!!.rootView.findFocus())
                    Navigator.navigateWithArgs(
                        findNavController(),
                        store = null
                    )
                }
            )

            toolbar.setupDoneButton(
                doneText = getString(R.string.common_screen_button_complete),
                onDoneClicked = {
                    hideKeyboard(binding!!.rootView.findFocus())
                    mainViewModel.updatePassword(
                        oldPassword = firstInput.text,
                        newPassword = secondInput.text
                    )
                }
            )
            // The button starts disabled because validityState starts as all false and stays so
            // until the callbacks report otherwise.
            toolbar.updateDoneEnableState(isEnabled = false)

            // Watching the second input rechecks the confirmation field whenever the new password
            // changes, so an earlier match is revoked if the new password is edited afterwards.
            secondInput.inputText.addTextChangedListener(PasswordMatchWatcher(binding = binding!!))
            thirdInput.inputText.addTextChangedListener(
                PasswordConfirmWatcher(
                    binding!!,
                    this@PasswordFragment
                )
            )

            // Each callback replaces only its own slot of the Triple via copy, then re-emits the
            // combined result; for example, first and second valid with third false gives false,
            // and the done button stays disabled.
            firstInput.setValidCallback { isValid: Boolean ->
                passwordViewModel.let {
                    it.validityState = it.validityState.copy(first = isValid)
                    it.updateResult(it.validityState)
                }
            }
            secondInput.setValidCallback { isValid: Boolean ->
                passwordViewModel.let {
                    it.validityState = it.validityState.copy(second = isValid)
                    it.updateResult(it.validityState)
                }
            }
            thirdInput.setValidCallback { isValid: Boolean ->
                passwordViewModel.let {
                    it.validityState = it.validityState.copy(third = isValid)
                    it.updateResult(it.validityState)
                }
            }
        }
    }

    /**
     * findFocus returns null when nothing in the view has focus, and then no keyboard is hidden.
     */
    private fun hideKeyboard(view: View?) {
        if (view != null) {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
