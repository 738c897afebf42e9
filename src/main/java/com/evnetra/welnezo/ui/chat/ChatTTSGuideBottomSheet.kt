/*
 * Shows a confirmation bottom sheet built from the chat_tts_guide_bottom_sheet layout and runs a
 * caller-supplied action when its button is pressed. createBinding builds the binding by hand.
 * initViews wires the button to call onConfirm and then dismiss the sheet.
 */
package com.evnetra.welnezo.ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonOnlyBinding
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import ui.base.ConfirmViewModel
import ui.base2.BaseBottomSheetDialogFragment2

class ChatTTSGuideBottomSheet: BaseBottomSheetDialogFragment2<ConfirmViewModel, ViewBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Gives the delegated property's getter its own JVM name, so it does not clash with the
     * getViewModel() override below.
     */
    @get:JvmName("confirmViewModel")
    private val viewModel : ConfirmViewModel by viewModels()

    /** Runs when the user confirms, before the sheet is dismissed. */
    var onConfirm: () -> Unit = {}

    override fun getViewModel(): ConfirmViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.chat_tts_guide_bottom_sheet, container, false)
        // id always holds the view checked next, so the exception below names the first required
        // view that is missing.
        var id = R.id.btn_confirm
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_confirm)
        if (button != null) {
            id = R.id.text_chat_select_sub_guide
            if (ViewBindings.findChildViewById<TextView>(view, R.id.text_chat_select_sub_guide) != null) {
                id = R.id.text_chat_tts_guide
                if (ViewBindings.findChildViewById<TextView>(view, R.id.text_chat_tts_guide) != null) {
                    // Only the root and the button go into the binding; the two text views are
                    // merely required to exist.
                    return ButtonOnlyBinding(view as ConstraintLayout, button)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeViewModel() {
    }

    override fun initListeners() {
    }

    override fun initViews() {
        with(binding!! as ButtonOnlyBinding) {
            actionButton.setOnClickListener {
                onConfirm()
                dismiss()
            }
        }
    }
}
