/*
 * Renders one onboarding choice row in a RecyclerView with an optional title and a circular
 * profile image; CREATOR builds the holder from its layout and DIFF_CALLBACK compares items. bind
 * casts the item to OnBoardingChoice.ProfileText and hides the title when its text is blank. It
 * then shows the split text or hides it according to maxLine, and styles the row from the enable
 * and selected flags. Only enabled rows get a click listener, which receives the number 8, this
 * holder and the item.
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
import app.ui.binding.SplitTextBinding
import event.HolderEvent
import app.dispatch2.ItemClickListener

class OnBoardingProfileTextHolder(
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
            val view = inflater.inflate(R.layout.chat_onboarding_profile_text_item, parent, false)
            OnBoardingProfileTextHolder(view, holderEvent)
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingChoice.ProfileText>() {

            override fun areContentsTheSame(
                oldItem: OnBoardingChoice.ProfileText,
                newItem: OnBoardingChoice.ProfileText
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: OnBoardingChoice.ProfileText,
                newItem: OnBoardingChoice.ProfileText
            ): Boolean {
                return oldItem.choiceId == newItem.choiceId
            }
        }
    }

    private val binding = SplitTextBinding.bind(view)

    override fun bind(data: Any) {
        // The unchecked cast throws ClassCastException if the adapter hands this holder any other
        // item type.
        val item = data as OnBoardingChoice.ProfileText

        binding.apply {
            // Whitespace-only text counts as blank, so a title of "  " is hidden rather than shown
            // as an empty line. The hidden view keeps whatever text it had before.
            if (item.text.isBlank()) {
                title.visibility = View.GONE
            } else {
                title.text = item.text
                title.visibility = View.VISIBLE
            }
            // Glide.with(icon) ties the request to the view, and into(icon) replaces any load
            // still pending from the item this recycled holder showed before. The image
            // cross-fades in and is cropped to a circle.
            Glide.with(icon)
                .load(item.profileUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .circleCrop()
                .into(icon)

            if (item.maxLine == 0) {
                splitText.visibility = View.GONE
            } else {
                splitText.visibility = View.VISIBLE
                splitText.setLine(item.maxLine)
            }
            // Each branch sets the background, title colour, icon alpha and clickability, so a
            // recycled row does not keep the look of its previous item. A disabled row gets the
            // g_r_a_y100 background whether or not it is selected, and its icon alpha is 0.4.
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
                    title.setTextColor(title.context.getColor(R.color.g_r_a_y800))
                    icon.alpha = 1f
                    rootView.isClickable = true
                    rootView.setOnClickListener(ItemClickListener(8, this@OnBoardingProfileTextHolder, item))
                } else {
                    rootView.background = ContextCompat.getDrawable(rootView.context, R.color.g_r_a_y100)
                    title.setTextColor(title.context.getColor(R.color.g_r_a_y400))
                    icon.alpha = 0.4f
                    rootView.isClickable = false
                }
            }
        }
    }
}
