/*
 * Reuses the purchase dialog layout as a plain confirmation. initViews hides the price views,
 * fills in the title and subtitle, and wires the primary button to run onClickConfirm and then
 * dismiss. initViews reads the properties once, so callers must set them before the view is built.
 * The alias properties read and write the same backing fields.
 */
package com.evnetra.welnezo.ui.common.dialog

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.evnetra.welnezo.R
import app.ui.binding.PurchaseDialogBinding
import ui.base.ConfirmViewModel

class ConfirmDialog : HiltBaseDialog<ConfirmViewModel, PurchaseDialogBinding>() {

	companion object {
		private const val defaultCode = 0
	}

	val confirmViewModel: ConfirmViewModel by viewModels()

	var title = ""

	var subtitle = ""

	var primaryButtonText = ""

	val strokeButtonText = ""

	var onClickConfirm: () -> Unit = {}
	// The names StoreFragment sets.
	var titleText: String get() = title; set(value) { title = value }
	var descriptionText: String get() = subtitle; set(value) { subtitle = value }
	var confirmButtonText: String get() = primaryButtonText; set(value) { primaryButtonText = value }
	var onConfirmClick: () -> Unit get() = onClickConfirm; set(value) { onClickConfirm = value }

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): PurchaseDialogBinding {
		return PurchaseDialogBinding.inflate(inflater, container, false)
	}

	override fun getViewModel() = confirmViewModel

	override fun observeViewModel() {

	}

	/**
	 * An empty title or subtitle just leaves that text blank. An empty button text skips that
	 * button, which keeps its layout-defined visibility and gets no click listener.
	 */
	override fun initViews() = binding.run {
		textTitle.text = title
		textPrice.visibility = View.GONE
		textDiscountRate.visibility = View.GONE
		textOriginalPrice.visibility = View.GONE
		textSubtitle.text = subtitle
		actionButtons.run {
			if (strokeButtonText.isNotEmpty()) {
				strokeButton.run {
					setStrokeColor(resources.getColorStateList(R.color.g_r_a_y300, null))
					setBackgroundTintList(resources.getColorStateList(R.color.g_r_a_y300, null))
					setTextColor(resources.getColor(R.color.g_r_a_y900, null))
					setTypeface(null, Typeface.NORMAL)
					visibility = View.VISIBLE
					text = strokeButtonText
					setOnClickListener { dismiss() }
				}
			}
			if (primaryButtonText.isNotEmpty()) {
				primaryButton.run {
					visibility = View.VISIBLE
					text = primaryButtonText
					setOnClickListener {
						onClickConfirm.invoke()
						dismiss()
					}
				}
			}
		}
	}

	override fun initListeners() = Unit

	/**
	 * This runs after super.onStart so that the window exists. WRAP_CONTENT makes the dialog size
	 * to its layout instead of the window's default size.
	 */
	override fun onStart() {
		super.onStart()
		dialog?.window?.setLayout(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
	}
}
