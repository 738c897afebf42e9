package com.evnetra.welnezo.ui.common.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import databinding.RewardBinding

class RewardBottomSheet : BottomSheetDialogFragment() {

    private var binding: RewardBinding? = null

    var onClick: () -> Unit = { }
    /**
     * Stays 0 unless set before the view is created.
     */
    var rewardCoin: Int = DEFAULT_VALUE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.reward_bottom_sheet, container, false)

        // Holds the id being looked up so that a missing view can be reported
        var missingId = R.id.btn_confirm
        val confirmButton = view.findViewById<MaterialButton>(R.id.btn_confirm)
        if (confirmButton != null) {
            missingId = R.id.img_reward
            // img_reward and text_reward_title are only checked for presence. They are not kept in
            // the binding.
            if (view.findViewById<ImageView>(R.id.img_reward) != null) {
                missingId = R.id.text_reward_coin
                val coinText = view.findViewById<TextView>(R.id.text_reward_coin)
                if (coinText != null) {
                    missingId = R.id.text_reward_sub_text
                    val subText = view.findViewById<TextView>(R.id.text_reward_sub_text)
                    if (subText != null) {
                        missingId = R.id.text_reward_title
                        if (view.findViewById<TextView>(R.id.text_reward_title) != null) {
                            // The layout root must be a ConstraintLayout, otherwise this throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            binding = RewardBinding(
                                root,
                                confirmButton,
                                coinText,
                                subText,
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Only reached when a required view is absent. missingId names the first one not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null because onCreateView either assigns binding or throws.
        val binding = this.binding!!

        // The string resource is used as a format pattern. For rewardCoin = 30, 30 is substituted
        // into its placeholder.
        binding.subText.text = getString(R.string.home_popup_title_get_coin_with_value).format(rewardCoin)
        // Plain digits with no grouping, e.g. 1500 becomes "1500".
        binding.coinText.text = rewardCoin.toString()

        binding.confirmButton.setOnClickListener {
            dismiss()
            onClick.invoke()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
