/*
 * Binds one page of the home event banner pager. CREATOR inflates the page and builds the holder,
 * and bind resets the page's tint, texts and icon and sends taps to the EventBannerListener.
 * DIFF_CALLBACK lets a list adapter compare event pages by equality.
 */
package com.evnetra.welnezo.holder.home.main.inner.pager.event

import imageoptions.GlideRequestOptions
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem2
import app.ui.binding.EventBannerItemBinding

class HomeListEventBannerPagerItemHolder internal constructor(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {

    private val binding = EventBannerItemBinding.bind(itemView)

    override fun bind(item: Any) {
        // The adapter must only give this holder Event items; any other type fails the cast with
        // ClassCastException.
        val event = item as HomeSectionItem2.EventPager.Event

        // Any RuntimeException from parsing the tint color leads to the fixed fallback color set
        // in the catch branch.
        try {
            binding.rootLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(null))
        } catch (e: RuntimeException) {
            binding.rootLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#7A7FFC"))
        }
        // Setting the texts to null means a recycled page shows none of the text from the item it
        // showed before.
        binding.tagText.text = null
        binding.titleText.text = null
        binding.subtitleText.text = null
        Glide.with(binding.icon).load(null as String?).apply(GlideRequestOptions.defaultOptions()).into(binding.icon)
        // holderEvent is cast only when the tap happens, so the HolderEvent given to CREATOR must
        // implement EventBannerListener or the tap throws.
        binding.rootLayout.setOnClickListener {
            (holderEvent as EventBannerListener).onBannerClick()
        }
    }

    interface EventBannerListener : HolderEvent {
        fun onBannerClick()
    }

    companion object {

        /**
         * The view is inflated without attaching it to the parent, because RecyclerView attaches
         * it itself; the pool argument is ignored.
         */
        internal val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, pool: RecyclerView.RecycledViewPool) -> HomeListEventBannerPagerItemHolder =
            { parent, holderEvent, _ ->
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_list_event_banner_pager_item, parent, false)
                HomeListEventBannerPagerItemHolder(itemView, holderEvent)
            }

        val DIFF_CALLBACK: DiffUtil.ItemCallback<HomeSectionItem2.EventPager.Event> = EventBannerDiffCallback()

        /**
         * Both checks use equals, so a changed event counts as a different item and DiffUtil
         * reports a remove and an insert rather than an in-place change.
         */
        private class EventBannerDiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.EventPager.Event>() {
            override fun areItemsTheSame(oldItem: HomeSectionItem2.EventPager.Event, newItem: HomeSectionItem2.EventPager.Event): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: HomeSectionItem2.EventPager.Event, newItem: HomeSectionItem2.EventPager.Event): Boolean =
                oldItem == newItem
        }
    }
}
