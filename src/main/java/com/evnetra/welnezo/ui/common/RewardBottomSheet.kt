/*
 * Shows a coin reward in a bottom sheet. onCreateView inflates the reward layout and looks up each
 * required child through ViewFinder, throwing a NullPointerException that names any missing one.
 * It then wraps the views in a ProductSubsBinding. onViewCreated writes coins into the coin text
 * and the formatted sub text, and wires the confirm button to onClick. Callers set coins and
 * onClick before the view is created, since both are read only there.
 */
package com.evnetra.welnezo.ui.common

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

import ng.ProductSubsBinding

import ra.ViewFinder

class RewardBottomSheet : BottomSheetDialogFragment() {

    var binding: ProductSubsBinding? = null
    /**
     * For example, 50 shows as "50" in the coin text and also fills the reward_coin_text format
     * for the sub text.
     */
    var coins = 0
    var onClick: () -> Unit = {}

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.reward_bottom_sheet, container, false)
        // Each lookup fails fast with the missing resource's name instead of leaving a null view
        // in the binding.
        val confirm = ViewFinder.findChildViewById(view, R.id.btn_confirm) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.btn_confirm)
                }"
            )
        val image = ViewFinder.findChildViewById(view, R.id.img_reward) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.img_reward)
            }"
        )
        val coin = ViewFinder.findChildViewById(view, R.id.text_reward_coin) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.text_reward_coin)
            }"
        )
        val text = ViewFinder.findChildViewById(view, R.id.text_reward_sub_text) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.text_reward_sub_text)
            }"
        )
        val subTitle = ViewFinder.findChildViewById(view, R.id.text_reward_title) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.text_reward_title)
            }"
        )
        // The root must be a ConstraintLayout or the cast throws, and the views must follow
        // ProductSubsBinding's constructor order.
        binding =
            ProductSubsBinding(view as ConstraintLayout, confirm, image, coin, text, subTitle, 4)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            val format = getString(R.string.reward_coin_text)
            textRewardSubText.text = String.format(format, coins)
            textRewardCoin.text = coins.toString()
            // Unlike the push agreement sheet, confirming does not dismiss; closing is left to
            // onClick.
            btnConfirm.setOnClickListener {
                onClick()
            }
        }
    }
}
