/*
 * Shows a description text with a confirm button as one row of the home list and reports the
 * button tap to the Listener. The adapter creates the holder through CREATOR and calls bind with a
 * HomeSectionItem2.Desc. Both texts come from the item's descType resources, and a tap passes
 * descType and sectionGAParam on.
 */
package com.evnetra.welnezo.holder.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.DescType
import com.evnetra.welnezo.model.home.HomeSectionItem2

import app.ui.binding.AgeConfirmBinding

import event.HolderEvent

class HomeListDescHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    private val binding = AgeConfirmBinding.bind(view)

    /**
     * Any item other than HomeSectionItem2.Desc fails the cast with ClassCastException. After the
     * cast, item is smart-cast, which is why item.descType works inside the click listener.
     */
    override fun bind(item: Any) {
        (item as HomeSectionItem2.Desc).let {
            with(binding) {
                // Both resources are resolved with the item view's context on every bind, so a
                // recycled holder shows the texts of the item it currently holds.
                ageText.text = it.descType.descRes.resolve(root.context)
                confirmButtonText.text = it.descType.btnTextRes
                    .resolve(root.context)
                // The listener is replaced on each bind, so a tap always reports the item bound
                // last.
                confirmButtonText.setOnClickListener { _ ->
                    (holderEvent as Listener).onDescClick(
                        item.descType,
                        item.sectionGAParam
                    )
                }
            }
        }
    }

    /**
     * areContentsTheSame and areItemsTheSame both use full equality, so they always agree. Any field change makes the item count
     * as different under both.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeSectionItem2.Desc>() {
        override fun areContentsTheSame(
            oldItem: HomeSectionItem2.Desc,
            newItem: HomeSectionItem2.Desc
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HomeSectionItem2.Desc,
            newItem: HomeSectionItem2.Desc
        ): Boolean {
            // areContentsTheSame only runs for pairs that this method accepts, so it always
            // returns true there. As a result, an edited Desc is dispatched as a remove and an
            // insert, never as a change.
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback()

        val CREATOR: (parent: ViewGroup, holderEvent: HolderEvent, viewPool: RecyclerView.RecycledViewPool) -> HomeListDescHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.home_list_desc_item,
                    parent,
                    false
                )

                HomeListDescHolder(view, holderEvent)
            }
    }

    interface Listener : HolderEvent {
        /**
         * nextPage receives the item's sectionGAParam.
         */
        fun onDescClick(type: DescType, nextPage: String)
    }
}
