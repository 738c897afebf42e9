/*
 * Base for bottom sheet dialogs that pair a view model with a view binding. onCreateDialog styles
 * the BottomSheetDialog that the superclass returns and attaches show and dismiss listeners to it.
 * onCreateView inflates the binding, onViewCreated runs the subclass setup hooks, and
 * onDestroyView notifies the view model and then drops the binding. The binding is only valid
 * between onCreateView and onDestroyView.
 */
package ui.base2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.base.BaseViewModel

abstract class BaseBottomSheetDialogFragment2<VM : BaseViewModel, B : ViewBinding> : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var _binding: B? = null
    /**
     * Non-null accessor; throws NullPointerException outside the onCreateView to onDestroyView
     * window.
     */
    protected val binding get() = _binding!!

    /**
     * Set by callers; invoked from onDismiss, and also by the DismissCallbackListener branch for
     * index 0.
     */
    var dismissCallback: (() -> Unit)? = null

    abstract fun getViewModel(): VM
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initViews()
    abstract fun initListeners()
    abstract fun observeViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
        (dialog as BottomSheetDialog).window?.setBackgroundDrawable(backgroundDrawable)

        dialog.setOnShowListener(BottomSheetShowListener(0))
        dialog.setOnDismissListener(DismissCallbackListener(this, 0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getViewModel().onDestroyView()
        _binding = null

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
