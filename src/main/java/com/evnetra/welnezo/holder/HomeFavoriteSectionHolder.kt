/*
 * Renders a home section of favorite covers: a resolved title above a horizontal list of
 * NovelCover.OnStage cards drawn by HomeFavoriteHolder. The creator builds the single-type inner
 * adapter and sets up the list once. Each bind installs a fling listener tied to the current
 * section, submits the stages and restores the scroll position. That position leaves through
 * attachScrollState as a copy of the section and comes back through section.scrollState.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import com.evnetra.app.ui.list.adapter.ItemAdapter
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import ng.FavoriteSectionBinding
import base.BaseHolder
import pg.SectionFlingListener
import com.evnetra.app.ui.list.adapter.AdapterUtils
import tg.HomeSection
import tg.HomeSection.FavoriteSection

class HomeFavoriteSectionHolder(
    view: View,
    holderEvent: HolderEvent,
    val adapter: ItemAdapter<NovelCover.OnStage>,
) : BaseHolder(view, holderEvent) {
    val binding = FavoriteSectionBinding.bind(view)

    override fun bind(item: Any) {
        val section = item as FavoriteSection
        // The fling listener is replaced on every bind so that it refers to the section now shown,
        // not one from an earlier bind.
        binding.recyclerStories.onFlingListener = SectionFlingListener(this, section)
        // The reported scroll state is carried by a copy of the section, and holderEvent must
        // implement FavoriteSectionEvents for the cast to succeed.
        attachScrollState(binding.recyclerStories, binding.root) { scrollState ->
            (events as FavoriteSectionEvents).onSectionItemClick(section.copy(scrollState = scrollState))
        }
        binding.textTitle.text = section.title.resolve(binding.root.context)
        // The layout manager restores section.scrollState in the submitList callback, after the
        // new stages are handed over.
        adapter.submitList(section.stages) {
            binding.recyclerStories.layoutManager?.onRestoreInstanceState(section.scrollState)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FavoriteSection>() {
            override fun areContentsTheSame(oldItem: FavoriteSection, newItem: FavoriteSection): Boolean {
                // Ignoring scrollState keeps scroll-only updates from counting as content changes
                // and causing rebinds.
                return oldItem.copy(scrollState = null) == newItem.copy(scrollState = null)
            }

            override fun areItemsTheSame(oldItem: FavoriteSection, newItem: FavoriteSection): Boolean {
                // Header, stages and index together form identity, so any change in the stage list
                // makes DiffUtil treat the section as a new item.
                return oldItem.header == newItem.header &&
                        oldItem.stages == newItem.stages &&
                        oldItem.index == newItem.index
            }
        }

        val creator = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_favorite_section_item, parent, false)
            val adapter: ItemAdapter<NovelCover.OnStage> = AdapterUtils.build(AdapterBuilder().apply {
                // Only OnStage items are registered here, and clicks on them go through a
                // FavoriteCoverClickHandler built on holderEvent.
                add(
                    NovelCover.OnStage::class,
                    HomeFavoriteHolder.diffCallback,
                    FavoriteCoverClickHandler(holderEvent),
                    HomeFavoriteHolder.creator
                )
            })
            view.findViewById<RecyclerView>(R.id.recycler_stories).apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false).apply {
                    recycleChildrenOnDetach = true
                }
                val padding = AdapterUtils.dpToPx(12f, view.context)
                // Only the 12dp start and end padding is passed, so the item interval keeps
                // IntervalItemDecoration's default.
                addItemDecoration(
                    IntervalItemDecoration(
                        paddingStart = padding,
                        paddingEnd = padding
                    )
                )
            }
            HomeFavoriteSectionHolder(view, holderEvent, adapter)
        }
    }

    interface FavoriteSectionEvents : HolderEvent {
        fun onStageImageClick(position: Int, imageView: ImageView, title: String)
        fun onLinkClick(link: String)
        fun onSectionItemClick(item: HomeSection)
    }
}
