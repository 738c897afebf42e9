/*
 * Shows a full-screen permission dialog that the user cannot close by back press, outside touch or
 * cancel, and closes it only when the view model emits an event. onCreateDialog configures the
 * window, onCreateView inflates the layout and keeps its binding, and onViewCreated wires the
 * event observer and the confirm button. onStart applies the full-screen size again once the
 * window is shown. dismissCallback, when set by the host, runs just before dismiss.
 */
package com.evnetra.welnezo.ui.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.R
import analytics.ScreenTracker
import gh.ClickListener
import androidx.appcompat.app.AppCompatDialog
import app.ui.binding.PermissionDialogBinding
import event.EventObserver
import com.evnetra.welnezo.ui.comment.common.DismissListener
import com.evnetra.app.architecture.base.compose.BaseDialogFragment

class PermissionDialog : BaseDialogFragment() {
    companion object {
        const val INITIAL_ZERO = 0
    }

    private val viewModel by viewModels<PermissionViewModel>()
    private var binding: PermissionDialogBinding? = null

    /**
     * Set by the host; it is invoked just before dismiss when the view model emits an event, and
     * nothing runs if it is null.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Overrides back handling with an empty body, so back presses never close this dialog.
     */
    class BackBlockedDialog(context: Context?, theme: Int) :
        AppCompatDialog(context, theme) {
        @Suppress("DEPRECATION")
        override fun onBackPressed() {
            // super.onBackPressed()를 호출하지 않아야 함
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackBlockedDialog(context, theme).apply {
            // requestFeature must run before content is set on the window, which is why it is
            // called while the dialog is built.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setDimAmount(1f)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnDismissListener(DismissListener(this@PermissionDialog, 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.permission_dialog, container, false).apply {
            binding = PermissionDialogBinding.bind(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Layout set at creation can be replaced once the window is attached, so the full-screen
        // size is applied again here.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        viewModel.events.observe(viewLifecycleOwner, EventObserver {
            dismissCallback?.invoke()
            dismiss()
        })
        // The !! holds because onCreateView, which sets binding, runs before this method.
        binding!!.btnPermissionConfirm.setOnClickListener(ClickListener(this, 5))
    }
}
