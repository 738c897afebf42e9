/*
 * Binds a home section that holds a horizontal strip of teasers, and gives each section holder its
 * own nested list. The companion factory inflates the section layout and registers HomeTeaser
 * items with a new adapter. It sets up the inner RecyclerView with a horizontal layout, spacing,
 * and scroll and fling listeners, then passes that adapter to the holder. On bind, the holder
 * hands setupRecycler a callback that reports the section, with a new scroll state, through
 * HomeTeaserEvents. It then asks the adapter to restore the section's saved scroll state.
 */
package com.evnetra.welnezo.holder

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.HomeTeaser
import viewbinding.HomeTeaserSectionBinding
import base.BaseHolder
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import util.build
import util.toPx
import home.HomeSection

/**
 * 홈 티저(teaser) 유닛이 담긴 섹션
 */
class HomeTeaserSectionHolder(
    view: View,
    holderEvent: HolderEvent,
    private val adapter: ItemAdapter<HomeTeaser>
) : BaseHolder(view, holderEvent) {

    /**
     * These are the callbacks the section expects from its holderEvent. The lambda in bind casts
     * holderEvent to this type, so an event object that does not implement it throws
     * ClassCastException when that callback runs.
     */
    interface HomeTeaserEvents : HolderEvent {
        fun onTeaserClicked(position: Int, imageView: ImageView, link: String)
        fun onSectionLinkClicked(link: String?)
        fun onSectionClicked(section: HomeSection)
    }

    private val binding: HomeTeaserSectionBinding = HomeTeaserSectionBinding.bind(view)

    /**
     * item must be a HomeSection.HomeSectionItem, or the cast throws. The callback captures this
     * bind's sectionItem, so the reported copy keeps this section's data and only replaces
     * scrollState.
     */
    override fun bind(item: Any) {
        val sectionItem = item as HomeSection.HomeSectionItem
        with(binding) {
            val recyclerView = binding.recyclerTeasers
            setupRecycler(recyclerView, root) { state: Parcelable ->
                (holderEvent as HomeTeaserEvents).onSectionClicked(sectionItem.copy(scrollState = state))
            }
            // The scroll state to restore comes from the section item itself, not from the holder.
            // The callback passed here is what sets the teaser list to VISIBLE.
            adapter.restoreState(sectionItem.scrollState) {
                binding.recyclerTeasers.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<HomeSection.HomeSectionItem> =
            object : DiffUtil.ItemCallback<HomeSection.HomeSectionItem>() {
                // Two sections count as the same item when everything except scrollState is equal.
                // For example, if two items differ only in scrollState, this returns true, then
                // areContentsTheSame sees the different scrollState and returns false, so the row
                // is rebound in place instead of being removed and inserted.
                override fun areItemsTheSame(
                    oldItem: HomeSection.HomeSectionItem,
                    newItem: HomeSection.HomeSectionItem
                ): Boolean = oldItem.copy(scrollState = null) == newItem.copy(scrollState = null)

                override fun areContentsTheSame(
                    oldItem: HomeSection.HomeSectionItem,
                    newItem: HomeSection.HomeSectionItem
                ): Boolean {
                    // Only id, scrollState and index decide content equality, so a change in any
                    // other field does not by itself cause a rebind.
                    return oldItem.id == newItem.id
                            && oldItem.scrollState == newItem.scrollState
                            && oldItem.index == newItem.index
                }
            }

        /**
         * The factory ignores its third argument and builds a fresh ItemAdapter for every section
         * holder, so teaser lists in different sections never share an adapter.
         */
        @JvmField
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.r ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_teaser_section_item, parent, false)

                val adapter = AdapterBuilder().apply {
                    register(
                        HomeTeaser::class,
                        HomeTeaserHolder.DIFF_CALLBACK,
                        TeaserViewBinder(view, holderEvent),
                        HomeTeaserHolder.CREATOR
                    )
                }.build()

                view.findViewById<RecyclerView>(R.id.recycler_teasers).run {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(
                        view.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    ).apply {
                        // With this flag, the layout manager recycles its child views when the
                        // RecyclerView is detached from the window, instead of keeping them
                        // attached.
                        recycleChildrenOnDetach = true
                    }

                    // The values 8 and 16 are converted with toPx using the view's context. The
                    // same side value is passed for both of the decoration's last two arguments.
                    val intervalMargin = 8f.toPx(view.context)
                    val sideMargin = 16f.toPx(view.context)
                    addItemDecoration(IntervalItemDecoration(intervalMargin, sideMargin, sideMargin))
                    setOnScrollChangeListener(TeaserScrollListener(this))
                    onFlingListener = HolderFlingListener(holderEvent)
                }

                HomeTeaserSectionHolder(view, holderEvent, adapter)
            }
    }
}
