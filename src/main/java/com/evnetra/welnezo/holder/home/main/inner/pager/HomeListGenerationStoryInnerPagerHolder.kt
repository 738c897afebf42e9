/*
 * Shows generation stories as a horizontal ViewPager2 inside a home list row, with each page
 * holding one TripleGenerationStoryColumn. CREATOR inflates the row and registers
 * HomeListGenerationStoryPagerItemHolder with a forwarder that sends story and age clicks to the
 * shared holderEvent. It then sets up the pager with a reverse parallax transformer and gives the
 * adapter to the holder. bind pushes each row's columns into that adapter.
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
import com.evnetra.welnezo.holder.home.main.inner.pager.generation.HomeListGenerationStoryPagerItemHolder
import com.evnetra.welnezo.model.home.GenerationStoryColumn
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.common.NestedScrollableHost
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import event.HolderEvent

class HomeListGenerationStoryInnerPagerHolder(
    view: View,
    holderEvent: HolderEvent,
    val adapter: ChatAdapter<GenerationStoryColumn.TripleGenerationStoryColumn>,
) : AutoBindViewHolder(view, holderEvent) {

    init {
        // The layout must contain the age pager and have the scrollable host as its root
        ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewpager_age)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewpager_age)
            )
        view as NestedScrollableHost
    }

    override fun bind(item: Any) {
        // Throws ClassCastException unless the item is a GenerationStories row.
        item as HomeSectionItem2.GenerationStories
        adapter.submitList(item.items)
    }

    /**
     * GenerationStoryItemEventForwarder casts to this type on every click, so the listener passed
     * to CREATOR must implement it.
     */
    interface Event : HolderEvent {
        fun onCoverClick(position: Int, order: Int, playType: PlayType, eventName: String, contentName: String, contentId: String, promotionCode: String)
        fun onCoverEpisodeClick(position: Int, playType: PlayType, url: String, id: Int?, eventName: String)
    }

    companion object {
        /**
         * The RecycledViewPool argument is unused, and each created row builds its own adapter and
         * forwarder.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeListGenerationStoryInnerPagerHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_age_section_item, parent, false)
            val adapterBuilder = AdapterBuilder<GenerationStoryColumn.TripleGenerationStoryColumn>()
            adapterBuilder.add(
                GenerationStoryColumn.TripleGenerationStoryColumn::class,
                HomeListGenerationStoryPagerItemHolder.DIFF_CALLBACK,
                GenerationStoryItemEventForwarder(holderEvent),
                HomeListGenerationStoryPagerItemHolder.CREATOR
            )

            val viewPagerAdapter = ChatAdapter(adapterBuilder)
            view.findViewById<ViewPager2>(R.id.viewpager_age).apply {
                adapter = viewPagerAdapter
                isUserInputEnabled = true
                // Unlike the banner pager, no page margin is added, so the 16 dp offset in pixels
                // goes straight to ReverseParallaxPageTransformer.
                val offsetPx = floatDpToPx(context, 16f)
                // One page on each side stays laid out, so neighbouring pages are already attached
                // when a swipe starts.
                offscreenPageLimit = 1
                setPageTransformer(ReverseParallaxPageTransformer(offsetPx))
            }

            HomeListGenerationStoryInnerPagerHolder(view, holderEvent, viewPagerAdapter)
        }
        val DIFF_CALLBACK = GenerationStoryDiffCallback()
    }

    /**
     * DiffUtil calls areContentsTheSame only after areItemsTheSame returns true, so the contents
     * check then compares just the items lists of two rows already found equal.
     */
    class GenerationStoryDiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.GenerationStories>() {
        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.GenerationStories,
            newItem: HomeSectionItem2.GenerationStories
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.GenerationStories,
            newItem: HomeSectionItem2.GenerationStories
        ): Boolean = oldItem.items == newItem.items
    }

}
