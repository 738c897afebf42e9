/*
 * Shows one featured image in a list row and reports taps on it to the hosting listener. The
 * CREATOR lambda inflates the row and builds the holder. bind loads the item's image through Glide
 * with a cross-fade and installs a click handler. DIFF_CALLBACK tells a list adapter which rows to
 * keep and which to rebind.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import databinding.HomeFeaturedSectionItemBinding
import home.HomeSection
import event.HolderEvent

class HomeFeaturedSectionHolder(
    view: View, cb: HolderEvent
) : AutoBindViewHolder(view, cb) {

    var binding = HomeFeaturedSectionItemBinding.bind(view)

    override fun bind(item: Any) {
        item as HomeSection.FeaturedItem
        val request = Glide.with(binding.imgFeatured).load(item.imageUrl)
        request.transition(DrawableTransitionOptions.withCrossFade())
        request.into(binding.imgFeatured)

        // The handler captures this bind's item. The safe cast means a tap is dropped silently
        // when cb does not implement HomeFeaturedSectionListener.
        binding.root.setOnClickListener {
            (cb as? HomeFeaturedSectionListener)?.onItemSelected(item.index, item.imageUrl)
        }
    }

    interface HomeFeaturedSectionListener: HolderEvent {
        fun onItemSelected(index: Int, imageUrl: String)
    }

    companion object {
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                HomeFeaturedSectionHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_featured_section_item, parent, false),
                    holderEvent
                )
            }

        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<HomeSection.FeaturedItem>() {
            override fun areContentsTheSame(
                oldItem: HomeSection.FeaturedItem,
                newItem: HomeSection.FeaturedItem
            ) = oldItem == newItem

            // Identity needs id, imageUrl and index all to match. A row whose image URL or
            // position changes is therefore treated as a removed item plus a new one, not as an
            // update.
            override fun areItemsTheSame(
                oldItem: HomeSection.FeaturedItem,
                newItem: HomeSection.FeaturedItem
            ) = oldItem.id == newItem.id
                    && oldItem.imageUrl == newItem.imageUrl
                    && oldItem.index == newItem.index
        }
    }
}
