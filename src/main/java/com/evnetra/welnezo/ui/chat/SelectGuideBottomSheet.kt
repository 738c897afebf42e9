/*
 * Bottom sheet that asks the user to confirm a change of ending value. Its text is a string
 * resource formatted with endingValue, and caller-supplied callbacks report confirmation or
 * cancellation.
 */
package com.evnetra.welnezo.ui.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.welnezo.R

class SelectGuideBottomSheet : BottomSheetDialogFragment() {
    private var binding: ButtonTextBinding? = null

    /**
     * Must be set before the view is created, because it is read only once, in onViewCreated.
     */
    var endingValue = ""
    var onClickConfirm: (() -> Unit) = {}
    var onCancel: () -> Unit = {}

    /**
     * Runs on a cancel such as back press or an outside tap; the dismiss after confirm does not
     * reach this.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel.invoke()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonTextBinding.inflate(inflater, container, false)
        // The non-null assertions in onViewCreated rely on this assignment having happened first.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.actionButton.setOnClickListener {
            onClickConfirm.invoke()
            dismiss()
        }
        binding!!.descriptionText.text =
            resources.getString(R.string.chat_popup_label_chang_ending_value)
                .format(endingValue)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
