/*
 * Base for centered dialog fragments that pair a view model with a view binding. onCreateDialog
 * builds a DismissOnBackDialog with the fragment's theme and configures its window, and onStart
 * resizes that window once it is shown. The view lifecycle runs the subclass hooks and clears the
 * binding in onDestroyView. Callers learn of dismissal through dismissCallback, which onDismiss
 * invokes.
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
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import com.evnetra.app.architecture.base.compose.FragmentDismissListener
import ui.base.BaseViewModel
import ui.base.hideSystemBarsAndSave

abstract class BaseDialogFragment2<VM : BaseViewModel, B : ViewBinding> :
    AppCompatDialogFragment() {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Back press dismisses directly instead of the default cancel, so it closes even when the
     * dialog is not cancelable and no cancel listener runs.
     */
    class DismissOnBackDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
        override fun onBackPressed() {
            dismiss()
        }
    }

    private var _binding: B? = null
    protected val binding get() = _binding!!
    /**
     * Fixed at true and not open, so every dialog built here closes on a tap outside its content.
     */
    val canceledOnTouchOutside: Boolean = true
    var dismissCallback: (() -> Unit)? = null

    abstract fun getViewModel(): VM
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract  fun initViews()
    abstract  fun initListeners()
    abstract  fun observeViewModel()

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart has shown the dialog and overrides the theme's size: the width
        // fills the screen and the height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is 0 unless setStyle was called earlier, in which case that style is used.
        val dialog = DismissOnBackDialog(requireContext(), theme)
        dialog.window?.also {
            it.hideSystemBarsAndSave(true)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setDimAmount(0.7F)
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.setOnDismissListener(FragmentDismissListener(this, 1))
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
