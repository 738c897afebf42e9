/*
 * Displays one ending collection as a list row with a title, a count line, a Glide-loaded image
 * and an optional mark, and passes row taps to a CollectionListener. CREATOR inflates the row,
 * bind fills it from an EndingCollection.Item, and DIFF_CALLBACK matches rows by id.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.EndingCollection
import databinding.HomeDefaultSectionItemBinding
import event.HolderEvent

class StoryCollectionHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    val binding = HomeDefaultSectionItemBinding.bind(view)

    override fun bind(item: Any) {
        // The cast throws if the adapter supplies any other type; after it, item is smart-cast for
        // the rest of bind.
        item as EndingCollection.Item

        binding.title.text = item.title
        // A finished collection shows owned and total counts, for example 3 and 10. An unfinished
        // one shows only the owned count.
        if (item.isFinished) {
            binding.subtext.text = String.format(itemView.context.getString(R.string.ending_collection_count_end), item.userHasCount.toString(), item.totalCount.toString())
        } else {
            binding.subtext.text = String.format(itemView.context.getString(R.string.ending_collection_count_not_end), item.userHasCount.toString())
        }
        Glide.with(binding.image).load(item.imageUrl).into(binding.image)
        // Only a mark equal to false hides it. Every other value shows it.
        binding.mark.visibility = if (item.mark == false) View.GONE else View.VISIBLE
        // The listener is replaced on each bind, so a recycled row reports the item it now shows.
        binding.root.setOnClickListener { getHolderEvent<CollectionListener>().onCollectionClick(item) }
    }

    interface CollectionListener : HolderEvent {
        fun onCollectionClick(info: EndingCollection.Item)
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EndingCollection.Item>() {

            override fun areContentsTheSame(oldItem: EndingCollection.Item, newItem: EndingCollection.Item): Boolean {
                return oldItem == newItem
            }

            // Identity is the id while contents use equality, so a changed field on the same id
            // rebinds that row in place.
            override fun areItemsTheSame(oldItem: EndingCollection.Item, newItem: EndingCollection.Item): Boolean {
                return oldItem.id == newItem.id
            }
        }

        /**
         * The view pool argument is ignored. Inflating with attachToRoot false leaves attaching
         * the row to the RecyclerView.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> StoryCollectionHolder = { parent, holderEvent, _ ->
            StoryCollectionHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.history_novel_collection_item, parent, false),
                holderEvent
            )
        }
    }
}
