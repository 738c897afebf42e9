/*
 * Shows a home-screen section header, bound from a HomeSectionItem2.SectionTitle: a title, an
 * optional subtitle and an optional "more" link. CREATOR inflates the row and builds the holder.
 * DiffCallback lets the list adapter match headers between updates. bind fills the views and wires
 * the "more" click to the Event2 handler passed in as the holder event.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem2
import app.ui.binding.HomeListSectionTitleBinding
import event.HolderEvent
import text.ResourceText
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import android.view.LayoutInflater

internal class HomeSectionTitleHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {

    /**
     * Rows are matched by title alone, so two headers with equal titles count as the same item;
     * contents are compared with full equality.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.SectionTitle>() {

        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.SectionTitle,
            newItem: HomeSectionItem2.SectionTitle
        ): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.SectionTitle,
            newItem: HomeSectionItem2.SectionTitle
        ): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * The holder event given to this holder must implement this, because the "more" click casts to
     * it.
     */
    interface Event2 : HolderEvent {
        fun onMoreClick(
            section:String,
            genreId: String?,
            ga : String,
            title:String
            )
    }

    companion object {
        /**
         * The recycled view pool argument is ignored, and the view is inflated unattached, leaving
         * attachment to the RecyclerView.
         */
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeSectionTitleHolder = { parent, holderEvent, _ ->
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.home_list_section_title_item, parent, false)

            HomeSectionTitleHolder(view = view, holderEvent = holderEvent)
        }

        @JvmField
        val DIFF_CALLBACK = DiffCallback()
    }

    private val binding = HomeListSectionTitleBinding.bind(view)

    /**
     * Throws for any item that is not a SectionTitle.
     */
    override fun bind(item: Any) {
        item as HomeSectionItem2.SectionTitle
        val binding = binding

        binding.textTitle.text = item.title.resolve(binding.root.context)
        // Subtitle visibility follows showSubtitle, not whether subtitle is null.
        binding.textSubtitle.isVisible = item.showSubtitle
        val subtitle = item.showSubtitle

        // The title's bottom margin is 2dp when the subtitle shows and 0 otherwise, so a hidden
        // subtitle leaves no gap under the title.
        binding.textTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(
                0,
                0,
                0,
                if (subtitle) {
                    dpToPx(2f, binding.root.context)
                } else {
                    binding.root.context.floatDpToPx(0f)
                }
            )
        }


        // Set even while hidden; a null subtitle clears the text.
        binding.textSubtitle.text = item.subtitle?.resolve(binding.root.context)


        val textViewMore = binding.textMore
        textViewMore.isVisible = item.showMore

        textViewMore.text = ResourceText(R.string.more_screen_title_more)
            .resolve(binding.root.context)

        // The listener is replaced on every bind, so a recycled row reports its current item. The
        // title is resolved again at click time, and genreId is null when the item has no
        // genreInfo.
        textViewMore.setOnClickListener {
            (holderEvent as Event2).onMoreClick(
                item.homeListSection.sectionId,
                item.genreInfo?.id,
                item.sectionGAParam,
                item.title.resolve(binding.root.context)
            )
        }
    }
}
