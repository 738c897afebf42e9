/*
 * Shows one image-and-description choice in an onboarding list. bind loads the choice image with
 * Glide and hides the split description when maxLine is 0, or limits it to maxLine lines
 * otherwise. Enabled choices get a selected or gray background, full image opacity and a click
 * that reports popupId and choiceId to the holder event, which must be an
 * OnBoardingImageDesListener. Disabled choices get the gray background, 40% image opacity and
 * clickability turned off. Rows are matched by choiceId and compared with equals.
 */
package com.evnetra.welnezo.holder

import imageoptions.GlideRequestOptions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.DefaultSplitTextView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.OnBoardingChoice
import app.ui.binding.SplitTextBinding
import event.HolderEvent
import androidx.viewbinding.ViewBindings
import androidx.appcompat.content.res.AppCompatResources

class OnBoardingImageDesHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    /**
     * Children are resolved once, when the holder is built. A missing id fails at once with a
     * NullPointerException naming the resource.
     */
    private val binding = SplitTextBinding(
        view as ConstraintLayout,
        ViewBindings.findChildViewById<ImageView>(view, R.id.image_choice)
            ?: throw missingViewException(view, R.id.image_choice),
        ViewBindings.findChildViewById<DefaultSplitTextView>(view, R.id.text_choice_description)
            ?: throw missingViewException(view, R.id.text_choice_description),
        ViewBindings.findChildViewById<View>(view, R.id.view_divider)
            ?: throw missingViewException(view, R.id.view_divider)
    )

    override fun bind(choice: Any) {
        // Throws ClassCastException if the item is not the ImageDes kind of OnBoardingChoice.
        choice as OnBoardingChoice.ImageDes
        binding.let { binding ->
            Glide.with(binding.iconView).load(choice.imageUrl)
                .apply(GlideRequestOptions.defaultOptions())
                .into(binding.iconView)
            // A maxLine of 0 only hides the text. setItems below still runs, so the hidden view is
            // given the current description.
            if (choice.maxLine == 0) {
                binding.splitText.visibility = View.GONE
            } else {
                binding.splitText.visibility = View.VISIBLE
                binding.splitText.setLine(choice.maxLine)
            }


            // The highlight flag follows choice.enable, so disabled choices pass false.
            binding.splitText.setItems(choice.descriptionDisplay, isHighlight = choice.enable)

            if (choice.enable) {
                if (choice.selected) {
                    // The background is set on every bind in every branch, so a recycled view
                    // never keeps the previous choice's selected look.
                    binding.rootLayout.background = AppCompatResources.getDrawable(binding.rootLayout.context,
                        R.drawable.onboarding_choice_selected_background)
                } else {
                    // AppCompatResources.getDrawable resolves a color resource into a color
                    // drawable, so a plain color works as the background here.
                    binding.rootLayout.background = AppCompatResources.getDrawable(binding.rootLayout.context,
                        R.color.g_r_a_y100)
                }
                binding.iconView.alpha = 1f
                binding.rootLayout.apply {
                    isClickable = true
                    setOnClickListener {
                        (holderEvent as OnBoardingImageDesHolder.OnBoardingImageDesListener).run {
                            // The popupId and choiceId come from the choice captured at this bind,
                            // so a tap reports the item last bound to this holder.
                            onChoiceSelected(
                                choice.popupId,
                                choice.choiceId
                            )
                        }
                    }
                }
            } else {
                binding.rootLayout.background = AppCompatResources.getDrawable(binding.rootLayout.context,
                    R.color.g_r_a_y100)
                // The image is dimmed to 40% opacity to mark the choice as disabled. The enabled
                // branch restores it to 1.
                binding.iconView.alpha = 0.4f
                binding.rootLayout.apply {
                    isClickable = false
                }
            }
        }

    }

    interface OnBoardingImageDesListener : HolderEvent {

        fun onChoiceSelected(popupId: Int, choiceId: Int)
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<OnBoardingChoice.ImageDes>() {
            // Compared with equals, so a change in selected or enable counts as a content change
            // and rebinds the row, which resets its background.
            override fun areContentsTheSame(oldItem: OnBoardingChoice.ImageDes, newItem: OnBoardingChoice.ImageDes): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: OnBoardingChoice.ImageDes, newItem: OnBoardingChoice.ImageDes): Boolean =
                oldItem.choiceId == newItem.choiceId
        }

        /**
         * The recycled view pool argument is unused. The row is inflated unattached so
         * RecyclerView can add it.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> OnBoardingImageDesHolder =
            { parent, holderEvent, _ ->
                OnBoardingImageDesHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.chat_onboarding_image_des_item, parent, false),
                    holderEvent
                )
            }

        // Exception raised when a required child view is absent from the inflated layout
        private fun missingViewException(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
