/*
 * A centered popup dialog fragment with a title, content text, a confirm button and a close
 * button. Callers set the text fields and callbacks before the view is created, because
 * onViewCreated copies them into the binding once. Confirm dismisses and then runs
 * confirmCallback. Close, back press and cancel each dismiss and then run cancelCallback.
 */
package com.evnetra.app.core.views.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.app.AppCompatDialog
import app.ui.binding.CommonPopupDialogBinding
import com.evnetra.welnezo.R

class CommonPopupDialog: AppCompatDialogFragment() {
  private var binding: CommonPopupDialogBinding? = null

  var contentText: String = ""
  var titleText: String = ""
  /**
   * Null keeps the layout's own label. An empty string also hides the close button.
   */
  var closeText: String? = null
  var confirmText: String? = null


  var confirmCallback: () -> Unit = {}

  var cancelCallback: () -> Unit = {}

  /**
   * Called when the dialog is cancelled.
   */
  override fun onCancel(dialog: DialogInterface) {
    dismiss()
    cancelCallback()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return object : AppCompatDialog(requireContext(), theme) {
      override fun onBackPressed() {
        dismiss()
        cancelCallback()
      }
    }.apply {
      window?.requestFeature(Window.FEATURE_NO_TITLE)
      window?.setGravity(Gravity.CENTER)
      window?.setBackgroundDrawableResource(android.R.color.transparent)
      window?.setDimAmount(0.8f)
      // A touch outside cancels the dialog, which reaches onCancel and so runs cancelCallback.
      setCanceledOnTouchOutside(true)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.common_popup_dialog, container, false).also {
      binding = CommonPopupDialogBinding.bind(it)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // binding is assigned in onCreateView, which runs before onViewCreated.
    binding!!.apply {
      contentView.text = contentText
      titleView.text = titleText

      confirmText?.let { confirmView.text = it }

      closeText?.let {
        closeView.text = it

        if (it.isEmpty()) {
          closeView.visibility = View.GONE
        }
      }

      confirmView.setOnClickListener {
        dismiss()
        confirmCallback()
      }

      closeView.setOnClickListener {
        dismiss()
        cancelCallback()
      }
    }
  }
}
