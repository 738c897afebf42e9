/*
 * Shows one image-title-description onboarding choice as a list row, styled by whether it is
 * enabled and selected. The constructor resolves all four child views once into a
 * SplitTextDetailBinding and fails at creation if the layout lacks any of them. bind then restyles
 * those same views each time the recycled row receives an item. CREATOR is the factory that
 * inflates the row layout. DIFF_CALLBACK lets a DiffUtil-based adapter keep one row per choiceId
 * and rebind it when the item changes.
 */
package com.evnetra.welnezo.holder

import app.dispatch2.ItemClickListener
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
import app.ui.binding.SplitTextDetailBinding
import event.HolderEvent

class OnBoardingImageTextDesHolder(itemView: View, holderEvent: HolderEvent) : AutoBindViewHolder(itemView, holderEvent) {
    interface ChoiceListener: HolderEvent {
        fun onChoiceSelected(position: Int, choiceId: Int)
    }

    @JvmField
    val binding: SplitTextDetailBinding

    init {
        // look up the child views, reporting the first one that is missing
        var missingId = R.id.image_choice
        var found: SplitTextDetailBinding? = null
        val imageChoice = ViewBindings.findChildViewById<ImageView>(itemView, R.id.image_choice)
        if (imageChoice != null) {
            // The root cast runs only once image_choice is found; a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            val rootLayout = itemView as ConstraintLayout
            // missingId is advanced just before each lookup. If text_choice returns null, the
            // nesting stops, found stays null, and the message below names text_choice rather than
            // a later ID.
            missingId = R.id.text_choice
            val textChoice = ViewBindings.findChildViewById<TextView>(itemView, R.id.text_choice)
            if (textChoice != null) {
                missingId = R.id.text_choice_description
                val textChoiceDescription = ViewBindings.findChildViewById<DefaultSplitTextView>(itemView, R.id.text_choice_description)
                if (textChoiceDescription != null) {
                    missingId = R.id.view_divider
                    val viewDivider = ViewBindings.findChildViewById<View>(itemView, R.id.view_divider)
                    if (viewDivider != null) {
                        found = SplitTextDetailBinding(rootLayout, imageChoice, textChoice, textChoiceDescription, viewDivider)
                    }
                }
            }
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun bind(item: Any) {
        // The cast throws ClassCastException for any other item type, so the adapter must route
        // only OnBoardingChoice.ImageTextDes items to this holder.
        val choiceItem = item as OnBoardingChoice.ImageTextDes
        binding.textView.text = choiceItem.text

        val imageView = binding.iconView

        // Loading into the same view makes Glide drop any request still pending from the row's
        // previous item, so a recycled row cannot end up showing the old image.
        Glide.with(imageView)
            .load(choiceItem.imageUrl)
            .apply(GlideRequestOptions.defaultOptions())
            .into(imageView)

        // maxLine 0 hides the description; any other value, e.g. 3, makes it visible and passes 3
        // to setLine. VISIBLE is set again because a recycled row may still be hidden from an
        // earlier item.
        when {
            choiceItem.maxLine == 0 -> binding.splitText.visibility = View.GONE
            else -> {
                binding.splitText.visibility = View.VISIBLE
                binding.splitText.setLine(choiceItem.maxLine)
            }
        }

        // The split text receives the enable flag along with its items, and this call runs even
        // when the view was just set to GONE.
        binding.splitText.setItems(choiceItem.descriptionDisplay, choiceItem.enable)

        // Both branches set background, title color, image alpha and clickability, so nothing from
        // a previously bound item carries over. Only enabled items tell selected from unselected
        // by their background.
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
            binding.rootLayout.setOnClickListener(ItemClickListener(7, this@OnBoardingImageTextDesHolder, choiceItem))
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
         * Inflates without attaching, so the parent's layout params apply while RecyclerView adds
         * the view itself; the RecycledViewPool argument is not used.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> OnBoardingImageTextDesHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_onboarding_image_text_des_item, parent, false)
            OnBoardingImageTextDesHolder(view, holderEvent)
        }

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingChoice.ImageTextDes>() {
            // Matching on choiceId keeps the same row when only flags such as selected change;
            // areContentsTheSame then uses the model's equals to decide whether bind runs again.
            override fun areItemsTheSame(oldItem: OnBoardingChoice.ImageTextDes, newItem: OnBoardingChoice.ImageTextDes): Boolean = oldItem.choiceId == newItem.choiceId
            override fun areContentsTheSame(oldItem: OnBoardingChoice.ImageTextDes, newItem: OnBoardingChoice.ImageTextDes): Boolean = oldItem == newItem
        }
    }
}
