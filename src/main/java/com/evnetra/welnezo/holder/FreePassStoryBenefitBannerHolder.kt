/*
 * Binds a PremiumStoryBenefitBanner to a card with a Lottie animation, a title and a subtitle. The
 * animation is restarted on every bind. CREATOR inflates the banner layout, and the diff callback
 * keys banners by their raw animation resource.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.PremiumStoryBenefitBanner
import app.ui.binding.FreePassStoryBannerViewItemBinding
import event.HolderEvent

class FreePassStoryBenefitBannerHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    private val binding: FreePassStoryBannerViewItemBinding =
        FreePassStoryBannerViewItemBinding.bind(itemView)

    override fun bind(data: Any) {
        (data as PremiumStoryBenefitBanner).let {
            with(binding) {
                // Set on every bind so a recycled holder takes this banner's raw resource before
                // playAnimation() runs.
                lottieAnimView.setAnimation(data.rawId)
                // Restarts from the beginning each time the holder is bound, including rebinds for
                // content changes.
                lottieAnimView.playAnimation()

                textTitle.text = data.title
                textSubtitle.text = data.subtitle
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()

        /**
         * The pool argument is ignored, and attachToRoot = false leaves adding the view to
         * RecyclerView.
         */
        val CREATOR: (
            ViewGroup,
            holderEvent: HolderEvent,
            RecyclerView.RecycledViewPool,
        ) -> FreePassStoryBenefitBannerHolder =
            { parent, holderEvent, _ ->
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.free_pass_story_banner_view_item,
                        parent,
                        false,
                    )

                FreePassStoryBenefitBannerHolder(view, holderEvent)
            }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<PremiumStoryBenefitBanner>() {
        /**
         * Two banners with the same rawId count as the same item even if their texts differ, and
         * then areContentsTheSame decides whether to rebind.
         */
        override fun areItemsTheSame(
            oldItem: PremiumStoryBenefitBanner,
            newItem: PremiumStoryBenefitBanner,
        ): Boolean = oldItem.rawId == newItem.rawId

        override fun areContentsTheSame(
            oldItem: PremiumStoryBenefitBanner,
            newItem: PremiumStoryBenefitBanner,
        ): Boolean = oldItem == newItem
    }
}
