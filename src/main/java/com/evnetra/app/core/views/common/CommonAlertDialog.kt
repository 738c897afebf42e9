/*
 * Shows a centered, title-less confirm dialog whose body text, button texts, style and listeners
 * the caller sets as properties before showing it. onViewCreated reads these properties once and
 * copies them into the inflated binding, so later changes are not shown. A back press, a touch
 * outside, or the negative button dismisses the dialog and then calls onCancelListener. The
 * positive button calls onDismissListener first and then dismisses. The window size is set when
 * the dialog is created and again in onStart.
 */
package com.evnetra.app.core.views.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.evnetra.welnezo.R
import app.ui.binding.AlertDialogBinding

class CommonAlertDialog : AppCompatDialogFragment() {
    var bodyText: CharSequence? = null
    var onCancelListener: Function1<DialogInterface?, Unit>? = null
    var onDismissListener: Function1<DialogInterface, Unit>? = null
    var binding: AlertDialogBinding? = null
    var negativeText: CharSequence? = null
    var positiveText: CharSequence? = null
    var isPrimaryStyle: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inside this object, dismiss() is the dialog's own method. dialog resolves to the
        // fragment's nullable dialog, which matches the nullable parameter of onCancelListener.
        return object : AppCompatDialog(requireContext(), theme) {
            override fun onBackPressed() {
                dismiss()
                onCancelListener?.invoke(dialog)
            }
        }.apply {
            // Window features must be requested before any content is set, so this runs right
            // after the dialog is constructed.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            window?.setDimAmount(0.4f)
            // A touch outside cancels the dialog, and onCancel below turns that into a dismiss
            // plus an onCancelListener call.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        dismiss()
        onCancelListener?.invoke(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned root
        // itself.
        binding =
            AlertDialogBinding.bind(inflater.inflate(R.layout.common_alert_dialog, container, false))
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Applied again once the content view is attached, so the dialog window keeps full width
        // and wrap-content height when it is shown.
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            negative.text = negativeText
            // The negative button is the cancel choice, the positive one the dismiss (confirm) choice.
            negative.setOnClickListener { dismiss(); onCancelListener?.invoke(dialog) }
            positive.text = positiveText
            // The listener runs before dismiss, so requireDialog() can still return the dialog;
            // the negative button dismisses first.
            positive.setOnClickListener { onDismissListener?.invoke(requireDialog()); dismiss() }

            // 스타일 적용
            context?.let { ctx ->
                if (isPrimaryStyle) {
                    // The primary style keeps the button's own background and only makes the text
                    // white.
                    positive.setTextColor(ctx.getColor(R.color.w_h_i_t_e))
                } else {
                    // The non-primary style renders the button as text in the primary color, on a
                    // clear background with no right padding.
                    positive.setTextColor(ctx.getColor(R.color.p_r_i_m_a_r_y500))
                    positive.setBackgroundColor(Color.TRANSPARENT)
                    positive.setPadding(
                        positive.paddingLeft,
                        positive.paddingTop,
                        0,
                        positive.paddingBottom
                    )
                }
            }
            body.text = bodyText
        }
    }
}
