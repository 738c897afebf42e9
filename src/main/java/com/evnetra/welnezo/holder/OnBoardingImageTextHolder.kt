/*
 * Shows one image-and-title onboarding choice as a list row, styled by its enabled and selected
 * state. The constructor resolves three child views once into a SplitTextSimpleBinding and fails
 * at creation if any is missing. bind restyles those views for each item the recycled row
 * receives. It sets the split text's visibility and line limit but passes it no items, and a click
 * goes to a LinkBannerClickListener. CREATOR and DIFF_CALLBACK give the adapter its inflating
 * factory and its choiceId-based item matching.
 */
package com.evnetra.welnezo.holder

import androidx.appcompat.content.res.AppCompatResources
import imageoptions.GlideRequestOptions
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.DefaultSplitTextView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.OnBoardingChoice
import app.ui.binding.SplitTextSimpleBinding
import event.HolderEvent

class OnBoardingImageTextHolder(itemView: View, holderEvent: HolderEvent) : AutoBindViewHolder(itemView, holderEvent) {
    interface ChoiceListener: HolderEvent {
        fun onChoiceSelected(position: Int, choiceId: Int)
    }

    @JvmField
    val binding: SplitTextSimpleBinding

    init {
        // look up the child views, reporting the first one that is missing
        var missingId = R.id.image_choice
        // found is set only when image_choice, text_choice and text_choice_description all
        // resolve; missingId names the lookup that was in progress when one returned null.
        var found: SplitTextSimpleBinding? = null
        val imageChoice = ViewBindings.findChildViewById<ImageView>(itemView, R.id.image_choice)
        if (imageChoice != null) {
            val rootLayout = itemView as ConstraintLayout
            missingId = R.id.text_choice
            val textChoice = ViewBindings.findChildViewById<TextView>(itemView, R.id.text_choice)
            if (textChoice != null) {
                missingId = R.id.text_choice_description
                val textChoiceDescription = ViewBindings.findChildViewById<DefaultSplitTextView>(itemView, R.id.text_choice_description)
                if (textChoiceDescription != null) {
                    found = SplitTextSimpleBinding(rootLayout, imageChoice, textChoice, textChoiceDescription)
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so a missing
        // text_choice_description is reported by that name in the NullPointerException.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun bind(item: Any) {
        // Any item other than OnBoardingChoice.ImageText fails this cast with ClassCastException.
        val choiceItem = item as OnBoardingChoice.ImageText
        binding.textView.text = choiceItem.text

        val imageView = binding.iconView

        Glide.with(imageView)
            .load(choiceItem.imageUrl)
            .apply(GlideRequestOptions.defaultOptions())
            .into(imageView)

        // A maxLine of 0 collapses the split text with GONE so it takes no space. Otherwise it is
        // made visible again, since the row may be recycled from a hidden one, and given the line
        // limit.
        when {
            choiceItem.maxLine == 0 -> binding.splitText.visibility = View.GONE
            else -> {
                binding.splitText.visibility = View.VISIBLE
                binding.splitText.setLine(choiceItem.maxLine)
            }
        }

        // Each branch writes background, title color, image alpha and clickability, so a reused
        // row drops styling left by its previous item. For example, an enabled item bound after a
        // disabled one gets alpha back from 0.4 to 1.0.
        if (choiceItem.enable) {
            // set background
            if (choiceItem.selected) {
                binding.rootLayout.background =
                    AppCompatResources.getDrawable(binding.rootLayout.context, R.drawable.onboarding_choice_selected_background)
            } else {
                binding.rootLayout.background =
                    AppCompatResources.getDrawable(binding.rootLayout.context, R.color.g_r_a_y100)
            }
            // set title font color
            binding.textView.setTextColor(binding.textView.context.getColor(R.color.g_r_a_y800))
            // set image alpha
            imageView.alpha = 1.0f
            // enable click
            binding.rootLayout.isClickable = true
            // A new listener is created on each bind so it refers to the item currently shown; the
            // 3 and the holder are handed to its constructor as they are.
            binding.rootLayout.setOnClickListener(LinkBannerClickListener(3, this@OnBoardingImageTextHolder, choiceItem))
        } else {
            // set background
            binding.rootLayout.background =
                AppCompatResources.getDrawable(binding.rootLayout.context, R.color.g_r_a_y100)

            // set title font color
            binding.textView.setTextColor(binding.textView.context.getColor(R.color.g_r_a_y400))

            // set image alpha
            imageView.alpha = 0.4f

            // disable click
            binding.rootLayout.isClickable = false
        }
    }

    companion object {
        /**
         * The layout is inflated unattached for RecyclerView to add, and the RecycledViewPool
         * parameter is ignored.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> OnBoardingImageTextHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_onboarding_image_text_item, parent, false)
            OnBoardingImageTextHolder(view, holderEvent)
        }

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingChoice.ImageText>() {
            // Rows are matched by choiceId, so toggling selected keeps the row and triggers a
            // rebind only when the model's equals reports a change.
            override fun areItemsTheSame(oldItem: OnBoardingChoice.ImageText, newItem: OnBoardingChoice.ImageText): Boolean = oldItem.choiceId == newItem.choiceId
            override fun areContentsTheSame(oldItem: OnBoardingChoice.ImageText, newItem: OnBoardingChoice.ImageText): Boolean = oldItem == newItem
        }
    }
}
