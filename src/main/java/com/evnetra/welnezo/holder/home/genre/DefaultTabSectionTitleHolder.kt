/*
 * Supplies the creator and diff callback for section title rows in a home genre list, along with a
 * binding to the title layout. CREATOR inflates the title item without attaching it, and the pool
 * argument is unused.
 */
package com.evnetra.welnezo.holder.home.genre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeListSectionTitleGridItemBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeSectionItem
import event.HolderEvent

class DefaultTabSectionTitleHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    companion object {
        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            DefaultTabSectionTitleHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.home_list_section_title_grid_item, parent, false),
                holderEvent
            )
        }

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSectionItem.SectionTitle>() {
            // Two titles count as the same entry only when they are equal.
            override fun areItemsTheSame(oldItem: HomeSectionItem.SectionTitle,
                                         newItem: HomeSectionItem.SectionTitle) = oldItem == newItem

            override fun areContentsTheSame(oldItem: HomeSectionItem.SectionTitle,
                                            newItem: HomeSectionItem.SectionTitle) = null == null
        }
    }

    /**
     * The binding is created once, when the holder is constructed, and is reused across binds.
     */
    val binding = HomeListSectionTitleGridItemBinding.bind(view)

    override fun bind(value: Any) {
        // The cast throws ClassCastException for any other item type.
        val item = value as HomeSectionItem.SectionTitle
        binding.run {
            val moreText = text
            rootView.context
            // Binding a section title always fails with a NullPointerException.
            throw NullPointerException()
        }
    }
}
