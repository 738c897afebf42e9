/*
 * Shows a centered, dimmed popup with confirm and close actions and a checkbox whose state goes to
 * PreferenceStore.setHidden on every toggle, not only on confirm. Callers assign onConfirm and
 * onCancel before showing. The confirm and close texts run their callback and then dismiss.
 * Cancelling by back press or outside touch reaches onCancel through the dialog's cancel path.
 */
package com.evnetra.welnezo.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.AdConfirmPopupDialogBinding
import androidx.appcompat.app.AppCompatDialog
import javax.inject.Inject
import app.request2.PreferenceStore

class AdConfirmPopupDialog : HiltSimpleDialog() {

	companion object {
		private const val defaultCode = 0
	}

	var binding: AdConfirmPopupDialogBinding? = null

	@Inject
	lateinit var preferenceStore: PreferenceStore

	var onConfirm: () -> Unit = {}

	var onCancel: () -> Unit = {}

	override fun onCancel(dialog: DialogInterface) {
		onCancel.invoke()
		dismiss()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return object : AppCompatDialog(requireContext(), theme) {

			override fun onBackPressed() {
				super.onBackPressed()
			}
		}.apply {
			window?.run {
				// This must run before any content is attached to the window, which is why it sits
				// in onCreateDialog and not after the view is set.
				requestFeature(Window.FEATURE_NO_TITLE)
				setGravity(Gravity.CENTER)
				setBackgroundDrawableResource(android.R.color.transparent)
				setDimAmount(0.8f)
			}
			setCanceledOnTouchOutside(true)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val inflated = AdConfirmPopupDialogBinding.inflate(inflater, container, false)
		binding = inflated
		return inflated.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// binding is assigned in onCreateView, which the fragment runs before this method, so the
		// non-null assertion holds here.
		binding!!.run {
			checkNoMoreAlert.setOnCheckedChangeListener { _, isChecked ->
				preferenceStore.setHidden(isChecked)
			}

			textConfirm.setOnClickListener {
				onConfirm.invoke()
				dismiss()
			}

			textClose.setOnClickListener {
				onCancel.invoke()
				dismiss()
			}
		}
	}
}
