package com.evnetra.welnezo.ui.common.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ButtonMessageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R

/**
 * Bottom sheet that tells the user about a refund. Set storyTitle and episodeCount before the view
 * is created, because onViewCreated reads them only once.
 */
class RefundBottomSheet : BottomSheetDialogFragment() {

    var storyTitle = ""
    var episodeCount = DEFAULT_VALUE

    var binding: ButtonMessageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.refund_bottom_sheet, container, false)
        // Each required view is checked in order; the first missing one is reported
        var id = R.id.btn_confirm
        val actionButton: MaterialButton? = view.findViewById(id)
        if (actionButton != null) {
            id = R.id.img_refund
            val imgRefund: ImageView? = view.findViewById(id)
            if (imgRefund != null) {
                id = R.id.text_refund_title
                val refundTitle: TextView? = view.findViewById(id)
                if (refundTitle != null) {
                    id = R.id.text_reward_sub_text
                    val messageText: TextView? = view.findViewById(id)
                    if (messageText != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root throws ClassCastException.
                        val rootView = view as ConstraintLayout
                        binding = ButtonMessageBinding(
                            rootView = rootView,
                            actionButton = actionButton,
                            messageText = messageText
                        )
                        return rootView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is assigned in onCreateView, which runs before onViewCreated, so it is non-null
        // here.
        with(binding!!) {
            // The story title and episode count fill the string's placeholders in that order.
            messageText.text = String.format(
                getString(R.string.chat_popup_description_refund_for_early_finish),
                storyTitle,
                episodeCount
            )
            // The button only closes the sheet.
            actionButton.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
