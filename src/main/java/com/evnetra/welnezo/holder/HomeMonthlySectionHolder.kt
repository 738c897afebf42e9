/*
 * Shows one home section as a horizontal list of monthly novel covers nested inside a row of the
 * outer list. CREATOR inflates the row, builds an adapter that renders NovelCover.Monthly entries
 * with HomeDefaultHolder, and sets up the inner RecyclerView's layout manager, shared view pool,
 * spacing and fling handling. The holder receives that adapter. bind pushes the section's payload
 * into the adapter and wires the inner list's saved-state handling. DIFF_CALLBACK lets the outer
 * list compare section items. The holderEvent passed in must implement SectionListener, because
 * bind casts it without a check.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import ng.HomeTeaserSectionBinding
import base.BaseHolder
import sa.build
import com.evnetra.app.core.utils.dpToPx
import tg.HomeSection

/**
 * The adapter is created once per holder in CREATOR and reused for every bind, so each bind only
 * replaces the list it shows.
 */
class HomeMonthlySectionHolder(
    view: View,
    holderEvent: HolderEvent,
    private val adapter: ItemAdapter<NovelCover>
) : BaseHolder(view, holderEvent) {

    private val binding: HomeTeaserSectionBinding

    init {
        binding = HomeTeaserSectionBinding.bind(view)
    }

    override fun bind(item: Any) {
        item as HomeSection.Item
        with(binding) {
            // The lambda reports a copy of the section whose payload is replaced by the value it
            // receives, through SectionListener.onItemClick; a holderEvent of any other type makes
            // this cast throw.
            recyclerStories.setRecyclerState(root) {
                (holderEvent as SectionListener).onItemClick(item.copy(payload = it))
            }
            // The payload cast is unchecked. The inner list's state is restored inside the
            // callback given to submitList, not straight after the call.
            adapter.submitList(item.payload as List<NovelCover>) {
                recyclerStories.restoreRecyclerState(item)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, viewPool: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_monthly_section_item, parent, false)
            val adapter = AdapterBuilder().apply {
                register(
                    NovelCover.Monthly::class,
                    HomeDefaultHolder.DIFF_CALLBACK,
                    ItemClickListener(holderEvent),
                    HomeDefaultHolder.CREATOR
                )
            }.build()
            view.findViewById<RecyclerView>(R.id.recycler_stories).run {
                this.adapter = adapter
                layoutManager =
                    LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false).apply {
                        isSmoothScrollbarEnabled = true
                    }
                // Sharing the pool passed to CREATOR lets the nested cover lists of different
                // section rows reuse each other's recycled item views.
                setRecycledViewPool(viewPool)
                val spaceDp = dpToPx(12f, view.context)
                addItemDecoration(IntervalItemDecoration(0, spaceDp, spaceDp))
                onFlingListener = FlingListener(holderEvent)
            }
            HomeMonthlySectionHolder(view, holderEvent, adapter)
        }

        @JvmField
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<HomeSection.Item>() {
                override fun areItemsTheSame(
                    oldItem: HomeSection.Item,
                    newItem: HomeSection.Item
                ): Boolean {
                    // Items are the same when everything but the payload matches.
                    return oldItem.copy(payload = null) == newItem.copy(payload = null)
                }

                // Every field except payload already had to match in areItemsTheSame, so a
                // differing payload is what triggers a rebind here; id and month are compared
                // again.
                override fun areContentsTheSame(
                    oldItem: HomeSection.Item,
                    newItem: HomeSection.Item
                ): Boolean {
                    return oldItem.id == newItem.id && oldItem.payload == newItem.payload && oldItem.month == newItem.month
                }
            }
    }

    interface SectionListener : HolderEvent {
        fun onSectionClick(sectionId: String)
        fun onItemClick(section: HomeSection)
        fun onStoryClick(position: Int, cover: ImageView, teaserUrl: String)
        fun onCoverClick(position: Int, view: ImageView, teaserUrl: String, likeCount: Int)
    }
}
