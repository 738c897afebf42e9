/*
 * Shows a store section header with a background color, an optional top divider, a title and an
 * optional subtitle. bind takes every display choice from the Store.SectionTitle it receives. It
 * sets text and visibility on each call, so a recycled row keeps nothing from its previous item.
 * DIFF_CALLBACK identifies headers by title.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StoreSectionTitleItemBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import event.HolderEvent

class StoreSectionTitleHolder constructor(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {
    private val binding = StoreSectionTitleItemBinding.bind(itemView)

    override fun bind(item: Any) {
        // Any item that is not a Store.SectionTitle fails this cast.
        item as Store.SectionTitle
        // The color resource is resolved with a null theme, so only the resource's plain value is
        // used.
        binding.rootLayout.setBackgroundColor(
            binding.rootLayout.context.resources.getColor(item.backgroundColorResId, null)
        )
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the layout.
        binding.viewTopDivider.visibility =
            if (item.showTopDivider) View.VISIBLE else View.GONE
        binding.titleText.text = item.title.resolve(binding.rootLayout.context)
        binding.subtitleText.text = item.subtitle?.resolve(binding.rootLayout.context)
            .toString()
        // Subtitle visibility follows only whether subtitle is non-null.
        binding.subtitleText.visibility = item.subtitle?.let { View.VISIBLE } ?: View.GONE
    }

    companion object {
        /**
         * Inflates the header without attaching it, since RecyclerView adds the view; the view
         * pool is unused.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> StoreSectionTitleHolder =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                val layoutInflater = LayoutInflater.from(parent.context)
                val view =
                    layoutInflater.inflate(R.layout.store_section_title_item, parent, false)
                StoreSectionTitleHolder(view, holderEvent)
            }
        val DIFF_CALLBACK = SectionTitleDiffCallback()
    }

    /**
     * Two sections with equal titles count as one item to DiffUtil, and a title change counts as a
     * removal plus an insertion.
     */
    class SectionTitleDiffCallback : DiffUtil.ItemCallback<Store.SectionTitle>() {
        override fun areItemsTheSame(
            oldItem: Store.SectionTitle,
            newItem: Store.SectionTitle
        ): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: Store.SectionTitle,
            newItem: Store.SectionTitle
        ): Boolean {
            return oldItem == newItem
        }

    }
}
