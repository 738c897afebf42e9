/*
 * Binds an Ending.Lock entry to a locked-ending card: the title row appears only for a non-blank
 * title, the cover loads through Glide, and the dim overlay and lock icon appear only when there
 * is a preview URL. The rarity icon and description follow showPercent, while the percent text's
 * visibility follows showArrivalRateNumber on its own. CREATOR inflates the card layout for the
 * adapter, and ItemDiffCallback compares items by full equality.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Ending
import com.evnetra.welnezo.utils.formatNumberWithPattern
import app.ui.binding.EndingCollectionItemLockBinding
import event.HolderEvent

class EndingLockHolder(
    view: View,
    holderEvent: HolderEvent,
) : AutoBindViewHolder(view, holderEvent) {
    private val binding: EndingCollectionItemLockBinding =
        EndingCollectionItemLockBinding.bind(itemView)

    /**
     * The cast throws ClassCastException if the adapter sends any other type to this view type.
     */
    override fun bind(data: Any) {
        (data as Ending.Lock).let { endingLock ->
            with(binding) {
                // isNotBlank also rejects whitespace-only titles, so a title of "  " hides the
                // view.
                if (endingLock.endingTitle.isNotBlank()) {
                    textEndingTitle.text = endingLock.endingTitle
                    textEndingTitle.isVisible = true
                } else {
                    textEndingTitle.isVisible = false
                }

                // Runs even for a blank URL, so a recycled card's new request replaces the old
                // image request on the same ImageView.
                Glide.with(imgEndingCover)
                    .load(endingLock.prevImageUrl)
                    .applyDefaultOptions()
                    .into(imgEndingCover)

                imgEndingCoverTrans.isVisible = endingLock.prevImageUrl.isNotBlank()
                imgEndingLock.isVisible = endingLock.prevImageUrl.isNotBlank()

                // showPercent is nullable, and null counts as false, hiding the rarity views.
                val showPercent = endingLock.showPercent ?: false
                imgRarity.isVisible = showPercent
                textRarityDes.isVisible = showPercent
                // This visibility is independent of showPercent, but the percent text is only
                // written inside the showPercent branch below.
                textRarityPercent.isVisible = endingLock.showArrivalRateNumber

                if (showPercent) {
                    // If rateLevel is null, the icon is left as it was.
                    endingLock.rateLevel?.let { imgRarity.setImageResource(it.iconResId) }

                    endingLock.rateLevel?.let { rateLevel ->
                        rateLevel.displayText?.let { textResource ->
                            textRarityDes.text = textResource.asString(root.context)
                        }
                    }
                    // A null arrivalRate leaves the text unchanged; otherwise the rate is
                    // formatted as a Double with the percent-unit string.
                    endingLock.arrivalRate?.let { rate ->
                        textRarityPercent.text = formatNumberWithPattern(rate.toDouble(),
                            root.context,
                            R.string.common_screen_label_percent_unit,
                        )
                    }
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback()

        /**
         * The third argument, the shared view pool, is ignored. Passing attachToRoot = false
         * leaves attaching to RecyclerView.
         */
        val CREATOR: (
            ViewGroup,
            holderEvent: HolderEvent,
            RecyclerView.RecycledViewPool,
        ) -> EndingLockHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.ending_collection_item_lock,
                parent,
                false,
            )

            EndingLockHolder(view, holderEvent)
        }
    }

    /**
     * Both checks use equals, so any field change makes DiffUtil treat the entry as removed and
     * inserted rather than updated in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Ending.Lock>() {
        override fun areItemsTheSame(
            oldItem: Ending.Lock,
            newItem: Ending.Lock,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: Ending.Lock,
            newItem: Ending.Lock,
        ): Boolean = oldItem == newItem
    }
}
