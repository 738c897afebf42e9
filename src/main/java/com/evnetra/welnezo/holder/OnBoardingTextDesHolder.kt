/*
 * Renders a text-only onboarding choice row in a RecyclerView, with a title and a split-text
 * description. CREATOR inflates chat_onboarding_text_des_item. DIFF_CALLBACK matches rows by
 * choiceId and compares their contents with equals. bind copies one OnBoardingChoice.TextDes into
 * the views, and the enable and selected flags pick the background and title colour. Only enabled
 * rows become clickable, with a listener built from the number 4, this holder and the item.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.OnBoardingChoice
import app.ui.binding.ChatOnboardingTextDesItemBinding
import event.HolderEvent

class OnBoardingTextDesHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    interface ChoiceEventListener : HolderEvent {
        fun onChoiceSelected(choiceId: Int, index: Int)
    }

    companion object {
        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.chat_onboarding_text_des_item, parent, false)
            OnBoardingTextDesHolder(view, holderEvent)
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingChoice.TextDes>() {

            override fun areContentsTheSame(oldItem: OnBoardingChoice.TextDes, newItem: OnBoardingChoice.TextDes): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: OnBoardingChoice.TextDes, newItem: OnBoardingChoice.TextDes): Boolean {
                return oldItem.choiceId == newItem.choiceId
            }
        }
    }

    private val binding = ChatOnboardingTextDesItemBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as OnBoardingChoice.TextDes

        binding.apply {
            title.text = item.text
            // With maxLine 0 the description is hidden; with maxLine 2 it is shown and setLine(2)
            // is called before its items are set.
            if (item.maxLine == 0) {
                splitText.visibility = View.GONE
            } else {
                splitText.visibility = View.VISIBLE
                splitText.setLine(item.maxLine)
            }
            // setItems runs whether or not the view was just hidden, and it is also passed the
            // item's enable flag.
            splitText.setItems(item.descriptionDisplay, item.enable)
            item.apply {
                // An enabled, selected row gets the selected drawable, and an enabled row that is
                // not selected gets the g_r_a_y100 colour. A disabled row gets g_r_a_y100 and a
                // g_r_a_y400 title whatever selected holds.
                if (enable) {
                    if (selected) {
                        rootView.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.onboarding_choice_selected_background
                        )
                    } else {
                        rootView.background = ContextCompat.getDrawable(rootView.context, R.color.g_r_a_y100)
                    }
                    title.setTextColor(title.context.getColor(R.color.g_r_a_y800))
                    rootView.isClickable = true
                    rootView.setOnClickListener(LinkBannerClickListener(4, this@OnBoardingTextDesHolder, item))
                } else {
                    rootView.background = ContextCompat.getDrawable(rootView.context, R.color.g_r_a_y100)
                    title.setTextColor(title.context.getColor(R.color.g_r_a_y400))
                    rootView.isClickable = false
                }
            }
        }
    }
}
