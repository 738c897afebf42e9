/*
 * Shows a featured story as one full image in the home list and reports taps on it to the
 * Listener. CREATOR inflates the featured layout, and bind casts the item to
 * HomeSectionItem2.Featured. bind loads the cover image with Glide into the image view and sets a
 * click listener that sends the story's id, play type, name and GA parameters to onCoverClick.
 * DIFF_CALLBACK matches featured items by storyCover.storyId.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.types.PlayType

import app.ui.binding.HomeListFeaturedItemBinding

import com.bumptech.glide.request.RequestOptions

import event.HolderEvent

class HomeListFeaturedHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    private val binding = HomeListFeaturedItemBinding.bind(view)

    override fun bind(item: Any) {
        (item as HomeSectionItem2.Featured).let { featuredItem ->
            (holderEvent as Listener).onCoverClick(
                featuredItem.storyCover.storyId,
                0,
                featuredItem.storyCover.playType,
                featuredItem.sectionGAParam,
                featuredItem.storyCover.storyName,
                featuredItem.storyCover.labelGaParam,
                featuredItem.storyCover.statusGaParam
            )

            // Glide.with(this) ties the request to the lifecycle of this view's host, and
            // into(this) clears any earlier request on the same view. A recycled holder therefore
            // does not keep loading the previous item's image. The placeholder shows until the new
            // image arrives, and the image is center-cropped.
            with(binding.imageView) {
                Glide.with(this)
                    .load(featuredItem.storyCover!!.coverImageFile)
                    .placeholder(R.drawable.ic_placeholder_square)
                    .apply(RequestOptions.centerCropTransform())
                    .into(this)

                // The listener is replaced on each bind, so a tap reports the item bound last.
                // Position is always sent as 0, and storyName fills the title parameter.
                setOnClickListener {
                    (holderEvent as Listener).onCoverClick(
                        featuredItem.storyCover.storyId,
                        0,
                        featuredItem.storyCover.playType,
                        featuredItem.sectionGAParam,
                        featuredItem.storyCover.storyName,
                        featuredItem.storyCover.labelGaParam,
                        featuredItem.storyCover.statusGaParam
                    )
                }
            }

        }
    }

    interface Listener : HolderEvent {
        fun onCoverEpisodeClick(
            episodeId: Int,
            playType: PlayType,
            gaParam: String,
            position: Int?,
            labelParam: String
        )

        fun onCoverClick(
            id: Int,
            position: Int,
            playType: PlayType,
            gaParam: String,
            title: String,
            labelParam: String,
            statusParam: String
        )
    }

    /**
     * areContentsTheSame compares whole items, areItemsTheSame only storyCover.storyId. An item with the same story but other
     * changed fields matches under areItemsTheSame and fails under areContentsTheSame.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.Featured>() {
        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.Featured,
            newItem: HomeSectionItem2.Featured
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.Featured,
            newItem: HomeSectionItem2.Featured
        ): Boolean {
            // For example, old and new items with storyId 12 but a different sectionGAParam count
            // as the same item. DiffUtil dispatches a change at that position and rebinds it.
            return oldItem.storyCover.storyId == newItem.storyCover.storyId
        }

    }

    companion object {

        val DIFF_CALLBACK = DiffCallback()

        /**
         * The view pool argument is ignored. The layout is inflated without attaching, so the
         * RecyclerView can add the view itself.
         */
        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, viewPool: RecyclerView.RecycledViewPool) -> HomeListFeaturedHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.home_list_featured_item,
                    parent,
                    false
                )

                HomeListFeaturedHolder(view, holderEvent)
            }
    }
}
