/*
 * Screen where the user types a bonus ticket code and submits it. The view is inflated from
 * EditTextGrayBinding, and the action button stays disabled until the input view reports a valid
 * entry. A click sends the text to BonusTicketViewModel, clears the field and logs the tap. The
 * fragment then observes the view model's one-shot events: toasts, success (refresh the user and
 * log the code and ticket count) and failure (log the error details).
 */
package com.evnetra.welnezo.ui.bonusticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.EditTextGrayBinding
import base.Cleanable
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.navigation.Navigator
import analytics.ScreenTracker
import event.EventObserver
import analytics.AnalyticsLogger
import androidx.navigation.fragment.findNavController

class BonusTicketFragment : BaseBonusTicketFragment()  {
    override fun getCleanable(): Cleanable = viewModel

    private val viewModel by viewModels<BonusTicketViewModel>()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Set in onCreateView and nulled in clearBindings, so onViewCreated's non-null assertion
     * relies on running after inflation.
     */
    private var binding: EditTextGrayBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // EventObserver is tied to viewLifecycleOwner, so these observers stop when the view is
        // destroyed.
        viewModel.toast.observe(viewLifecycleOwner, EventObserver{
            Toast.makeText(requireContext(), it.getString(requireContext()), Toast.LENGTH_SHORT).show()
        })

        viewModel.ticketCodeLiveData.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.updateUser() // 유저 티켓 숫자 갱신
            // The event pair holds the entered code first and the ticket value second; the value
            // is turned into a string for the log.
            AnalyticsLogger.logEvent("success_enter_code", "code" to it.first, "ticket" to it.second.toString())
        })
        // The Triple carries the error code, a message resolved against the current context, and
        // the code that was entered.
        viewModel.codeError.observe(viewLifecycleOwner, EventObserver {
            AnalyticsLogger.logEvent(
                "fail_enter_code",
                "error_code" to it.first.toString(),
                "error_msg" to it.second.getString(requireContext()),
                "code" to it.third
            )
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return EditTextGrayBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")

        val binding = binding!!
        binding.toolbar.setNavigationClickListener {
            Navigator.navigateWithArgs(findNavController(), null)
        }

        val button = binding.actionButton

        // Disabled until the input view's validCallback reports a valid entry.
        button.isEnabled = false

        binding.inputView.validCallback = {
            if (button.isEnabled != it) {
                button.isEnabled = it
            }
        }

        button.setOnClickListener {
            if (it.isEnabled) {
                // The text is read before clearInput runs, because clearing first would send an
                // empty code.
                viewModel.enterTicketCode(binding.inputView.text.toString())
                binding.inputView.clearInput()
                AnalyticsLogger.logEvent("touch_enter_code_button")
            }
        }
    }

    /** The enter-code button [v]: while enabled, sends the code typed in [binding] and clears it. */
    fun onEnterCodeClick(binding: EditTextGrayBinding, v: View) {
        if (v.isEnabled) {
            viewModel.enterTicketCode(binding.inputView.text.toString())
            binding.inputView.clearInput()
            AnalyticsLogger.logEvent("touch_enter_code_button")
        }
    }
}
