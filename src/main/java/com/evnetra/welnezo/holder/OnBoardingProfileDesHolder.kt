/*
 * Shows one profile-picture-with-description onboarding choice as a list row, styled by its
 * enabled and selected state. The constructor resolves the profile image, split text and divider
 * once into a SplitTextItemBinding, throwing if the layout lacks any of them. bind loads the
 * picture as a circle, configures the split text, and switches background, alpha and click
 * handling, sending clicks to a NotificationClickListener. The row has no title, so no text color
 * changes. CREATOR inflates the row and DIFF_CALLBACK matches rows by choiceId.
 */
package com.evnetra.welnezo.holder

import androidx.appcompat.content.res.AppCompatResources
import imageoptions.GlideRequestOptions
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.evnetra.app.core.views.common.DefaultSplitTextView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.OnBoardingChoice
import app.ui.binding.SplitTextItemBinding
import event.HolderEvent

class OnBoardingProfileDesHolder(itemView: View, holderEvent: HolderEvent) : AutoBindViewHolder(itemView, holderEvent) {
    interface ChoiceListener: HolderEvent {
        fun onChoiceSelected(position: Int, choiceId: Int)
    }

    @JvmField
    val binding: SplitTextItemBinding

    init {
        // look up the child views, reporting the first one that is missing
        var missingId = R.id.image_profile
        var found: SplitTextItemBinding? = null
        val imageProfile = ViewBindings.findChildViewById<ImageView>(itemView, R.id.image_profile)
        if (imageProfile != null) {
            // The ConstraintLayout cast is reached only after image_profile exists, and a wrong
            // root type fails with ClassCastException.
            val rootLayout = itemView as ConstraintLayout
            missingId = R.id.text_choice_description
            val textChoiceDescription = ViewBindings.findChildViewById<DefaultSplitTextView>(itemView, R.id.text_choice_description)
            if (textChoiceDescription != null) {
                missingId = R.id.view_divider
                val viewDivider = ViewBindings.findChildViewById<View>(itemView, R.id.view_divider)
                if (viewDivider != null) {
                    found = SplitTextItemBinding(rootLayout, imageProfile, textChoiceDescription, viewDivider)
                }
            }
        }
        // found is non-null only when all three lookups succeed; otherwise missingId holds the ID
        // that failed, e.g. view_divider if only the divider is absent.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun bind(item: Any) {
        val choiceItem = item as OnBoardingChoice.ProfileDes

        // The default options are applied first, then fitCenter and circleCrop, which draws the
        // thumbnail round; loading into the same view discards any request left from a previous
        // item.
        Glide.with(binding.thumbnail)
            .load(choiceItem.profileUrl)
            .apply(GlideRequestOptions.defaultOptions())
            .fitCenter()
            .circleCrop()
            .into(binding.thumbnail)

        when {
            // maxLine 0 hides the split text; any other value, e.g. 2, shows it and calls
            // setLine(2). setItems below still runs while the view is hidden.
            choiceItem.maxLine == 0 -> binding.splitText.visibility = View.GONE
            else -> {
                binding.splitText.visibility = View.VISIBLE
                binding.splitText.setLine(choiceItem.maxLine)
            }
        }

        binding.splitText.setItems(choiceItem.descriptionDisplay, choiceItem.enable)

        // Both branches set background, alpha and clickability, so a recycled row never keeps the
        // 0.4 alpha or the selected background of an earlier item.
        if (choiceItem.enable) {
            if (choiceItem.selected) {
                binding.rootView.background =
                    AppCompatResources.getDrawable(binding.rootView.context, R.drawable.onboarding_choice_selected_background)
            } else {
                binding.rootView.background =
                    AppCompatResources.getDrawable(binding.rootView.context, R.color.g_r_a_y100)
            }
            // set image alpha
            binding.thumbnail.alpha = 1.0f
            // enable click
            binding.rootView.isClickable = true
            // this is the holder itself, and the listener is rebuilt on every bind so it captures
            // the current choiceItem.
            binding.rootView.setOnClickListener(NotificationClickListener(1, this, choiceItem))
        } else {
            // set background
            binding.rootView.background =
                AppCompatResources.getDrawable(binding.rootView.context, R.color.g_r_a_y100)

            // set image alpha
            binding.thumbnail.alpha = 0.4f

            // disable click
            binding.rootView.isClickable = false
        }
    }

    companion object {
        /**
         * Inflates the row unattached so RecyclerView can add it; the RecycledViewPool argument is
         * ignored.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> OnBoardingProfileDesHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_onboarding_profile_des_item, parent, false)
            OnBoardingProfileDesHolder(view, holderEvent)
        }

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingChoice.ProfileDes>() {
            // choiceId identifies the row, while areContentsTheSame uses the model's equals to
            // decide whether to rebind it.
            override fun areItemsTheSame(oldItem: OnBoardingChoice.ProfileDes, newItem: OnBoardingChoice.ProfileDes): Boolean = oldItem.choiceId == newItem.choiceId
            override fun areContentsTheSame(oldItem: OnBoardingChoice.ProfileDes, newItem: OnBoardingChoice.ProfileDes): Boolean = oldItem == newItem
        }
    }
}
