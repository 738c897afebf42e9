/*
 * Renders one onboarding choice row in a RecyclerView, showing a circular profile image, a
 * subtitle and a split-text description. CREATOR inflates the row layout and builds the holder.
 * DIFF_CALLBACK lets a list differ match rows by choiceId and redraw a row when its item changes.
 * bind copies one OnBoardingChoice.ProfileTextDes into the views. The item's enable and selected
 * flags set the row background, subtitle colour and icon opacity, and decide whether a click
 * listener carrying the item is attached.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.OnBoardingChoice
import app.ui.binding.SplitTextDetailBinding
import event.HolderEvent

class OnBoardingProfileTextDesHolder(
    view: View,
    holderEvent: HolderEvent
): AutoBindViewHolder(view, holderEvent) {

    /**
     * Extends HolderEvent with one callback taking a popup id and a choice id; bind does not call
     * it itself.
     */
    interface ChoiceEventListener : HolderEvent {
        fun onChoiceSelected(popupId: Int, choiceId: Int)
    }

    companion object {
        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.chat_onboarding_profile_text_des_item, parent, false)
            OnBoardingProfileTextDesHolder(view, holderEvent)
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingChoice.ProfileTextDes>() {

            override fun areContentsTheSame(oldItem: OnBoardingChoice.ProfileTextDes, newItem: OnBoardingChoice.ProfileTextDes): Boolean {
                return oldItem == newItem
            }

            // Rows count as the same entry when their choiceId matches, even if their text or
            // flags differ. areContentsTheSame then uses equals on the whole item to decide
            // whether bind must run again.
            override fun areItemsTheSame(oldItem: OnBoardingChoice.ProfileTextDes, newItem: OnBoardingChoice.ProfileTextDes): Boolean {
                return oldItem.choiceId == newItem.choiceId
            }
        }
    }

    private val binding = SplitTextDetailBinding.bind(view)

    override fun bind(data: Any) {
        val item = data as OnBoardingChoice.ProfileTextDes

        binding.apply {
            subtitle.text = item.text
            Glide.with(icon)
                .load(item.profileUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .circleCrop()
                .into(icon)

            // A maxLine of 0 hides the description; any other value, such as 3, shows it and
            // passes 3 to setLine.
            if (item.maxLine == 0) {
                splitText.visibility = View.GONE
            } else {
                splitText.visibility = View.VISIBLE
                splitText.setLine(item.maxLine)
            }
            splitText.setItems(item.descriptionDisplay, item.enable)
            item.apply {
                if (enable) {
                    if (selected) {
                        rootView.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.onboarding_choice_selected_background
                        )
                    } else {
                        rootView.background = ContextCompat.getDrawable(rootView.context, R.color.g_r_a_y100)
                    }
                    subtitle.setTextColor(subtitle.context.getColor(R.color.g_r_a_y800))
                    icon.alpha = 1f
                    rootView.isClickable = true
                    rootView.setOnClickListener(HolderClickListener(4, this@OnBoardingProfileTextDesHolder, item))
                } else {
                    rootView.background = ContextCompat.getDrawable(rootView.context, R.color.g_r_a_y100)
                    subtitle.setTextColor(subtitle.context.getColor(R.color.g_r_a_y400))
                    icon.alpha = 0.4f
                    rootView.isClickable = false
                }
            }
        }
    }
}
