/*
 * Hosts a horizontal banner pager inside a home list row. CREATOR inflates the row and builds a
 * ChatAdapter with one banner page holder, whose clicks go through BannerItemEventForwarder to the
 * same holderEvent. It then configures the ViewPager2 and hands that adapter to the holder. bind
 * receives each EventPager row from the outer list, and BannerDiffCallback lets that list compare
 * rows.
 */
package com.evnetra.welnezo.holder.home.main.inner.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.main.inner.pager.event.HomeListEventBannerPagerItemHolder
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.ui.common.NestedScrollableHost
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import event.HolderEvent

class HomeListEventInnerPagerHolder(
    view: View,
    holderEvent: HolderEvent,
    val adapter: ChatAdapter<HomeSectionItem2.EventPager.Event>,
    ) : AutoBindViewHolder(view, holderEvent) {

    init {
        // The layout must contain the banner pager and have the scrollable host as its root
        ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager_home_list_banner)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager_home_list_banner)
            )
        view as NestedScrollableHost
    }

    override fun bind(item: Any) {
        // Any item other than an EventPager throws ClassCastException here.
        item as HomeSectionItem2.EventPager
        adapter.submitList(null)
    }

    /**
     * The listener given to CREATOR must implement this, since BannerItemEventForwarder casts to
     * it on every banner click.
     */
    interface Event: HolderEvent {
        fun onBannerClick()
    }

    companion object {
        /**
         * The third argument, a RecycledViewPool, is unused here.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeListEventInnerPagerHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_list_event_banner_item, parent, false)
            val adapterBuilder = AdapterBuilder<HomeSectionItem2.EventPager.Event>()
            adapterBuilder.add(
                HomeSectionItem2.EventPager.Event::class,
                HomeListEventBannerPagerItemHolder.DIFF_CALLBACK,
                BannerItemEventForwarder(holderEvent),
                HomeListEventBannerPagerItemHolder.CREATOR
            )

            val viewPagerAdapter = ChatAdapter(adapterBuilder)
            view.findViewById<ViewPager2>(R.id.view_pager_home_list_banner).apply {
                adapter = viewPagerAdapter
                isUserInputEnabled = true
                val pageMarginPx = floatDpToPx(context, 0f)
                val offsetPx = floatDpToPx(context, 8f)
                // With a 0 dp margin the total equals the 8 dp offset in pixels, and that total is
                // handed to ParallaxPageTransformer.
                val totalOffsetPx = offsetPx + pageMarginPx
                // Keeps one page on each side of the current one laid out, so neighbours already
                // exist when a swipe starts.
                offscreenPageLimit = 1
                setPageTransformer(ParallaxPageTransformer(totalOffsetPx))
            }

            HomeListEventInnerPagerHolder(view, holderEvent, viewPagerAdapter)
        }

        val DIFF_CALLBACK = BannerDiffCallback()
    }

    /**
     * Whole-object equality in both checks means any changed field makes DiffUtil treat the row as
     * removed and reinserted, not updated in place.
     */
    class BannerDiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.EventPager>() {
        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.EventPager,
            newItem: HomeSectionItem2.EventPager
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.EventPager,
            newItem: HomeSectionItem2.EventPager
        ): Boolean = oldItem == newItem
    }
}
