/*
 * Shows a fixed "more endings" row whose bind carries no item data. It only validates the item
 * type and wires the click to onMoreEndingClick. The diff callback never reports a content change,
 * so a matched row is never rebound.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.details.interactive.EndingItem
import app.ui.binding.DetailEndingMoreBinding
import event.HolderEvent

/**
 * to showing [EndingItem.MoreEnding]
 */
class DetailMoreEndingHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    // ---- View Holder 전용 이벤트 핸들러 정의 ----
    interface DetailMoreEndingHolderEvents: HolderEvent {
        fun onMoreEndingClick()
    }

    private val binding = DetailEndingMoreBinding.bind(view)

    override fun bind(data: Any) {
        // The cast is used only to reject wrong item types. It throws on a mismatch, and the
        // item's fields are not read.
        data as EndingItem.MoreEnding

        binding.secondaryLayout.setOnClickListener { (holderEvent as DetailMoreEndingHolderEvents).onMoreEndingClick() }
    }

    class DetailMoreEndingDiffCallback : DiffUtil.ItemCallback<EndingItem.MoreEnding>() {
        override fun areItemsTheSame(oldItem: EndingItem.MoreEnding, newItem: EndingItem.MoreEnding): Boolean {
            // Items count as the same only when they are equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EndingItem.MoreEnding, newItem: EndingItem.MoreEnding): Boolean {
            // A matched item always counts as unchanged, because the row displays nothing taken
            // from the item.
            return true
        }
    }

    companion object {
        @JvmField
        val diffCallback = DetailMoreEndingDiffCallback()

        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_ending_more, parent, false)
            DetailMoreEndingHolder(view, holderEvent)
        }
    }
}
