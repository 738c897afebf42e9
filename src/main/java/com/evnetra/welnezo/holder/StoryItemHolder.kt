/*
 * Shows a story item as a tile with a loaded image, a count badge and a name that does not wrap,
 * and reports taps through ItemListener. bind starts an image load into the icon view and sets the
 * badge and title. It then installs a click listener that hands the bound item to the holder's
 * event. CREATOR inflates the tile, and DIFF_CALLBACK matches items by name.
 */
package com.evnetra.welnezo.holder

import imageoptions.GlideRequestOptions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.StoryItem
import event.HolderEvent

class StoryItemHolder constructor(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {

    /**
     * The HolderEvent passed in must implement this, because the click handler casts to it.
     */
    interface ItemListener : HolderEvent {
        fun onItemClick(item: StoryItem)
    }

    private val binding = ItemListItemBinding.bind(itemView)

    override fun bind(item: Any) {
        item as StoryItem
        // Glide.with(view) ties the load to that view, and loading into the same ImageView on
        // rebind replaces any pending request. Center-crop runs first, then fit-center is applied
        // to the cropped result.
        Glide.with(binding.icon)
            .load(item.itemImageUrl)
            .apply(GlideRequestOptions.defaultOptions())
            .transform(MultiTransformation(CenterCrop(), FitCenter()))
            .into(binding.icon)

        // The count is written only when it is above 1. A count of 0 or 1 clears the badge text.
        if (item.itemCount > 1) {
            binding.outlineText.text = item.itemCount.toString()
        } else {
            binding.outlineText.text = ""
        }
        // Non-breaking spaces keep the item name from wrapping between words
        binding.title.text = item.itemName.replace(" ", "\u00A0")



        // The listener is replaced on every bind so it carries the current item; if holderEvent
        // does not implement ItemListener, the cast throws at click time.
        binding.rootView.setOnClickListener {
            (holderEvent as ItemListener).onItemClick(item)
        }
    }

    companion object {
        /**
         * Inflates the tile without attaching it, since RecyclerView adds the view; the view pool
         * is ignored.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> StoryItemHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_list_item, parent, false)
                StoryItemHolder(view, holderEvent)
            }
        val DIFF_CALLBACK = ItemDiffCallback()
    }

    /**
     * Items are matched by itemName alone, so two items with the same name are treated as one row.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<StoryItem>() {
        override fun areItemsTheSame(oldItem: StoryItem, newItem: StoryItem): Boolean {
            return oldItem.itemName == newItem.itemName
        }

        override fun areContentsTheSame(oldItem: StoryItem, newItem: StoryItem): Boolean {
            return oldItem == newItem
        }
    }
}
