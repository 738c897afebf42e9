/*
 * Shows one home section as a horizontally scrolling row of story and native-ad covers. CREATOR
 * inflates the row and builds a nested ChatAdapter that pairs each StoryCoverItem subtype with its
 * holder, diff callback and a listener wrapping the outer holder event. It also sets a horizontal
 * LinearLayoutManager with 4dp item spacing. bind only hands the section's stories to that
 * adapter. Clicks on inner covers travel from the inner holders through the listener classes to
 * the Event interface declared here, which the outer holder event must implement.
 */
package com.evnetra.welnezo.holder.home.main.inner.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.main.inner.list.admob.HomeInnerListAdmobStoryCoverBigHolder
import com.evnetra.welnezo.holder.home.main.inner.list.admob.HomeInnerListAdmobStoryCoverSmallHolder
import com.evnetra.welnezo.holder.home.main.inner.list.story.HomeInnerListStoryCoverBigHolder
import com.evnetra.welnezo.holder.home.main.inner.list.story.HomeInnerListStoryCoverReadingHolder
import com.evnetra.welnezo.holder.home.main.inner.list.story.HomeInnerListStoryCoverSmallHolder
import com.evnetra.welnezo.model.home.StoryCoverItem
import com.evnetra.welnezo.model.home.HomeSectionItem2
import com.evnetra.welnezo.model.types.PlayType
import app.ui.binding.NestedScrollBinding
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ChatAdapter
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import android.view.LayoutInflater

internal class HomeListInnerListHolder(
    picked: View,
    holderEvent: HolderEvent,
    private val adapter: ChatAdapter<StoryCoverItem>
) : AutoBindViewHolder(picked, holderEvent) {

    /**
     * Both checks use full equality, so any change to a section makes it a new item. For example,
     * adding one story to a list of five means the old row is removed and a new one inserted,
     * rather than rebound in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.HorizontalListStories>() {

        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.HorizontalListStories,
            newItem: HomeSectionItem2.HorizontalListStories
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.HorizontalListStories,
            newItem: HomeSectionItem2.HorizontalListStories
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Single sink for every inner cover callback; each listener object casts the outer holder
     * event to this type.
     */
    interface Event : HolderEvent {
        fun onCoverClick(
            sectionIndex: Int,
            index: Int,
            playType: PlayType,
            section: String,
            storyName: String,
            label: String,
            status: String
        )

        fun onCoverEpisodeClick(
            sectionIndex: Int,
            playType: PlayType,
            storyName: String,
            episodeNo: Int?,
            label: String
        )

        /**
         * Overload that receives native-ad unavailable reports, which carry only the section.
         */
        fun onCoverClick(section: String)

        /**
         * Reported by ad covers once their native ad has loaded.
         */
        fun onAdLoaded(section: String)
        fun onStoryReadingClick(
            sectionIndex: Int,
            storyName: String,
            playType: PlayType,
            episodeNo: Int,
            analyticsSectionParam: String,
            sectionTabParam: Int?,
            label: String
        )
    }

    companion object {
        /**
         * Each created row gets its own adapter and listener set; the recycled view pool argument
         * is not used.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeListInnerListHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_list_horizontal_scroll_item, parent, false)
            val adapter: ChatAdapter<StoryCoverItem> by lazy {
                // Although declared lazy, the adapter is built at once, because it is read when
                // assigned to the RecyclerView below. Each add call pairs one StoryCoverItem
                // subtype with its diff callback, listener and holder factory.
                val builder = AdapterBuilder<StoryCoverItem>()
                builder.add(
                    StoryCoverItem.SmallAdmobStoryCover::class,
                    HomeInnerListAdmobStoryCoverSmallHolder.DIFF_CALLBACK,
                    AdmobStoryCoverSmallListener(holderEvent),
                    HomeInnerListAdmobStoryCoverSmallHolder.CREATOR
                )

                builder.add(
                    StoryCoverItem.BigAdmobStoryCover::class,
                    HomeInnerListAdmobStoryCoverBigHolder.DIFF_CALLBACK,
                    AdmobStoryCoverBigListener(holderEvent),
                    HomeInnerListAdmobStoryCoverBigHolder.CREATOR
                )
                builder.add(
                    StoryCoverItem.SmallStoryCover::class,
                    HomeInnerListStoryCoverSmallHolder.DIFF_CALLBACK,
                    StoryCoverSmallListener(holderEvent),
                    HomeInnerListStoryCoverSmallHolder.CREATOR
                )
                // Reading covers get their own listener because they add an episode-detail
                // callback, which is routed to onStoryReadingClick.
                builder.add(
                    StoryCoverItem.ReadingStoryCover::class,
                    HomeInnerListStoryCoverReadingHolder.DIFF_CALLBACK,
                    StoryCoverReadingListener(holderEvent),
                    HomeInnerListStoryCoverReadingHolder.CREATOR
                )
                builder.add(
                    StoryCoverItem.BigStoryCover::class,
                    HomeInnerListStoryCoverBigHolder.DIFF_CALLBACK,
                    HomeInnerListStoryCoverBigEventForwarder(holderEvent),
                    HomeInnerListStoryCoverBigHolder.CREATOR
                )
                ChatAdapter(builder)
            }
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_home_horizontal)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(
                view.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recyclerView.addItemDecoration(
                IntervalItemDecoration(
                    parent.context.floatDpToPx(
                        4f
                    )
                )
            )
            HomeListInnerListHolder(
                picked = view,
                holderEvent = holderEvent,
                adapter = adapter
            )
        }

        @JvmField
        val DIFF_CALLBACK = DiffCallback()
    }

    private val binding = NestedScrollBinding.bind(picked)

    /**
     * Throws for any item that is not HorizontalListStories.
     */
    override fun bind(item: Any) {
        item as HomeSectionItem2.HorizontalListStories
        adapter.submitList(item.stories)
        binding.recyclerView.itemAnimator = null
    }
}
