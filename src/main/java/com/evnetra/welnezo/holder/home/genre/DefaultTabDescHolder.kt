/*
 * Shows a description line with a confirm button in a home genre list. bind resolves both texts
 * from the item's DescType against the row's context. A button tap hands that DescType and the
 * section parameter to the event handler, which must implement ClickListener. Items are diffed by
 * plain equality, as in the other genre rows.
 */
package com.evnetra.welnezo.holder.home.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.floatDpToPx
import app.ui.binding.AgeConfirmBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.DescType
import com.evnetra.welnezo.model.home.HomeSectionItem
import event.HolderEvent

class DefaultTabDescHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    companion object {
        /**
         * Inflates the description layout without attaching it to the parent. The pool argument is
         * unused.
         */
        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            DefaultTabDescHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.home_list_desc_item, parent, false),
                holderEvent
            )
        }

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSectionItem.Desc>() {
            override fun areItemsTheSame(oldItem: HomeSectionItem.Desc,
                                         newItem: HomeSectionItem.Desc) = oldItem == newItem

            override fun areContentsTheSame(oldItem: HomeSectionItem.Desc,
                                            newItem: HomeSectionItem.Desc) = oldItem == newItem
        }
    }

    val binding = AgeConfirmBinding.bind(view)

    override fun bind(value: Any) {
        // The cast throws ClassCastException for any other item type.
        val item = value as HomeSectionItem.Desc
        binding.run {
            // The row gets 12dp of top padding and 4dp of bottom padding, the reverse of the ad
            // cover row's spacing.
            rootView.setPadding(0, floatDpToPx(rootView.context, 12f), 0, floatDpToPx(rootView.context, 4f))
            val descType = item.descType
            // Both strings are resolved at bind time, so they come from the context of the view
            // that is showing them.
            val strAge = descType.descRes.resolve(rootView.context)
            ageText.text = strAge
            val strConfirm = descType.btnTextRes.resolve(rootView.context)
            confirmButtonText.run {
                text = strConfirm
                // The listener is set again on every bind. Each lambda captures the current item,
                // so a recycled row reports what it shows now, not an earlier item.
                setOnClickListener {
                    (holderEvent as ClickListener).onDescClick(item.descType, item.sectionGAParam)
                }
            }
        }
    }

    interface ClickListener : HolderEvent {
        fun onDescClick(descType: DescType, param: String)
    }
}
