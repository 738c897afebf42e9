package com.evnetra.welnezo.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.welnezo.R

import databinding.HomeDefaultItemBinding

class SubscriptionBottomSheet : BottomSheetDialogFragment() {
    private var binding: HomeDefaultItemBinding? = null
    /**
     * Defaults to a no-op, so the confirm button still dismisses when no caller assigns a
     * callback.
     */
    var onClick = fun() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeDefaultItemBinding.bind(inflater.inflate(R.layout.subscription_bottom_sheet, container, false))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.btnConfirmSubs.setOnClickListener {
            // The callback runs before dismiss(), while the sheet is still attached.
            onClick()
            dismiss()
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
