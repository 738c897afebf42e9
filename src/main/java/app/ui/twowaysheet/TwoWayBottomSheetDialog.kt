/*
 * Shows a bottom-sheet dialog with a title, body text and two buttons, all filled from public
 * properties. Callers set those properties, then show the fragment. onCreateDialog builds the
 * titleless, styled dialog, onCreateView inflates the binding, and onViewCreated copies the texts
 * and click listeners onto the views.
 */
package app.ui.twowaysheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.TwoWayBottomSheetBinding
import ui.base2.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.welnezo.R

/**
 * 두 개의 동작버튼을 갖는 BottomSheetDialogFragment
 */
class TwoWayBottomSheetDialog : BottomSheetDialogFragment() {
    private var _binding: TwoWayBottomSheetBinding? = null
    /**
     * Throws IllegalStateException while _binding is null, so binding is only usable from
     * onCreateView onward.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * These values are read once in onViewCreated, so they must be set before the view is created
     * to appear.
     */
    var title: String = ""
    var content: String = ""
    var grayText: String = ""
    var lightText: String = ""
    var grayClickListener: View.OnClickListener? = null
    var lightClickListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setOnShowListener(BottomSheetShowListener(1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TwoWayBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    /** Closes the sheet, then runs [action] when one is given. */
    fun dismissSuspend(action: (() -> Unit)?) {
        // The sheet is dismissed before action runs, so the action runs after dismissal has been
        // requested.
        dismiss()
        action?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            titleText.text = title
            contentText.text = content
            grayButton.apply {
                text = grayText
                setOnClickListener(grayClickListener)
            }
            lightButton.apply {
                text = lightText
                setOnClickListener(lightClickListener)
            }
        }
    }
}
