/*
 * Base for full-screen dialog fragments that pair a view model with a view binding. onCreate sets
 * the full-screen style before onCreateDialog reads it through theme, and the dialog window is
 * then stretched to match its parent. The view lifecycle runs initViews, initListeners,
 * observeViewModel and observeUi in order. Here initListeners and observeUi are optional
 * overrides.
 */
package ui.base2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import com.evnetra.welnezo.R
import com.evnetra.app.architecture.base.compose.ObjectDismissListener
import ui.base.BaseViewModel

abstract class BaseFullScreenDialogFragment<VM : BaseViewModel, B : ViewBinding> : AppCompatDialogFragment() {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    class FullScreenBackDialog(
        context: Context, theme: Int
    ) : AppCompatDialog(context, theme) {
        /**
         * Back press dismisses directly rather than cancelling, so onCancel is skipped.
         */
        override fun onBackPressed() {
            dismiss()
        }
    }

    private var _binding: B? = null
    protected val binding get() = _binding!!

    var dismissCallback: (() -> Unit)? = null

    abstract fun getViewModel(): VM
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract  fun initViews()
    open fun initListeners() {}
    abstract  fun observeViewModel()
    open fun observeUi() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate: onCreateDialog comes later and builds the dialog with the theme
        // set here.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    /**
     * A cancel is handled by dismissing the fragment rather than through the default cancel
     * handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
         val dialog = FullScreenBackDialog(
             requireContext(), theme)
        dialog.window?.apply {
            // Requested on the window before any content is set, as the no-title feature requires.
            requestFeature(Window.FEATURE_NO_TITLE)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.7F)
            // Both dimensions match the parent so the dialog fills the screen.
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Outside taps never close this dialog; back press still does, through
            // FullScreenBackDialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnDismissListener(ObjectDismissListener(this@BaseFullScreenDialogFragment, 1))
        }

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
        observeUi()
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
