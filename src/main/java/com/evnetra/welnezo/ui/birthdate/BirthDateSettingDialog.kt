/*
 * Shows a full-screen dialog that cannot be cancelled and collects a birth date, which it passes
 * to the activity-scoped MainViewModel. The dialog closes after calling onComplete once
 * MainViewModel emits birthDateUpdated. Back presses and the toolbar back button both call onBack
 * and then dismiss. The binding is created in onCreateView and must exist before onViewCreated
 * dereferences it.
 */
package com.evnetra.welnezo.ui.birthdate

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import analytics.ScreenTracker
import app.ui.binding.BirthDateBinding
import com.evnetra.app.architecture.base.compose.ObjectDismissListener
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import event.EventObserver
import androidx.activity.ComponentDialog

class BirthDateSettingDialog : BaseBirthDateSettingDialog() {

    val viewModel: BirthDateSettingViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    var binding: BirthDateBinding? = null

    /**
     * Both callbacks default to no-ops, so a host may leave either unset.
     */
    var onBack: () -> Unit = {}

    var onComplete: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : ComponentDialog(
            requireContext(),
            theme
        ) {
            /**
             * Runs the default back handling first, then onBack, then an explicit dismiss.
             */
            override fun onBackPressed() {
                super.onBackPressed()
                onBack()
                dismiss()
            }
        }.apply {
            // requestFeature has to run before any content is added to the window, so it is called
            // while the dialog is being built.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setDimAmount(1.0f)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // Outside touches and cancel never close the dialog, so it closes only through the
            // dismiss calls in this class.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnDismissListener(ObjectDismissListener(this@BirthDateSettingDialog, 4))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.birth_date_setting_dialog, container, false).apply {
            binding = BirthDateBinding.bind(this)
        }
    }

    override fun onStart() {
        super.onStart()

        // Reapplies the full-screen size from onCreateDialog each time the dialog starts.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        binding!!.birthDateView.onNext = {
            mainViewModel.updateBirthDate(it)
        }

        binding!!.toolbar.setOnBackClick {
            onBack()
            dismiss()
        }

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        mainViewModel.birthDateUpdated.observe(viewLifecycleOwner, EventObserver {
            onComplete()
            dismiss()
        })
    }
}
