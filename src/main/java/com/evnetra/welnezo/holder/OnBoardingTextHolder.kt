/*
 * Renders the plainest onboarding choice row in a RecyclerView, holding only a title. CREATOR
 * inflates chat_onboarding_text_item into a new holder. DIFF_CALLBACK treats rows with equal
 * choiceId as the same entry and redraws them when equals on the item is false. bind sets the
 * title, then styles the row from the enable and selected flags. It attaches a listener built from
 * the number 2, this holder and the item only when the row is enabled.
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
import app.ui.binding.ChatOnboardingTextItemBinding
import event.HolderEvent

class OnBoardingTextHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder (view, holderEvent) {

    interface ChoiceEventListener : HolderEvent {
        fun onChoiceSelected(choiceId: Int, index: Int)
    }

    companion object {
        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.chat_onboarding_text_item, parent, false)
            OnBoardingTextHolder(view, holderEvent)
        }

        /**
         * For example, an item whose selected flag flips keeps its choiceId, so its row is matched
         * in place and rebound only when equals reports a difference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingChoice.Text>() {

            override fun areContentsTheSame(oldItem: OnBoardingChoice.Text, newItem: OnBoardingChoice.Text): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: OnBoardingChoice.Text, newItem: OnBoardingChoice.Text): Boolean {
                return oldItem.choiceId == newItem.choiceId
            }
        }
    }

    private val binding = ChatOnboardingTextItemBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as OnBoardingChoice.Text

        binding.apply {
            title.text = item.text

            item.apply {
                // A disabled row gets the g_r_a_y100 background and the g_r_a_y400 title even when
                // selected, and setting isClickable to false stops it responding to taps.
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
                    rootView.setOnClickListener(NotificationClickListener(2, this@OnBoardingTextHolder, item))
                } else {
                    rootView.background = ContextCompat.getDrawable(rootView.context, R.color.g_r_a_y100)
                    title.setTextColor(title.context.getColor(R.color.g_r_a_y400))
                    rootView.isClickable = false
                }
            }
        }
    }
}
