/*
 * Binds a property row. It sets the name and turns the current and max values into a percentage
 * for the profile gauge view. It forwards clicks to a PropertyListener when the holder event is
 * one. DIFF_CALLBACK matches rows by propId and redraws them when any field differs.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Property
import app.ui.binding.PropertyBinding
import event.HolderEvent

class DetailPropertyHolder(
    itemView: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(itemView, holderEvent) {

    private val binding: PropertyBinding = PropertyBinding.bind(itemView)

    override fun bind(item: Any) {
        val property = item as Property.Item

        binding.textName.text = property.propName

        // 초과 게이지 최대 셋팅
        val maxValue = property.maxValue ?: 0
        val currentValue = property.currentValue ?: 0
        // A missing or zero max divides by 100 instead, so current 30 gives 30f. With max 60 it
        // gives 50f, and current 150 over max 100 gives 150f, since the value is not capped here.
        // Float math keeps fractions, so 1 of 3 gives about 33.3f.
        val percent = currentValue * 100f / if (maxValue == 0) 100 else maxValue

        val propertyIcon = property.imageFile
        binding.viewProperty.setProfile(propertyIcon, percent)

        binding.root.setOnClickListener {
            (holderEvent as? PropertyListener)?.onPropertyClick()
        }
    }

    interface PropertyListener : HolderEvent {
        fun onPropertyClick()
    }

    companion object {
        /**
         * The recycled view pool argument is ignored; the row is inflated without attaching it so
         * that RecyclerView can add it itself.
         */
        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> DetailPropertyHolder = { parent, holderEvent, _ ->
            DetailPropertyHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.detail_property_item,
                    parent,
                    false
                ),
                holderEvent
            )
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Property.Item>() {
            override fun areItemsTheSame(
                oldItem: Property.Item,
                newItem: Property.Item
            ): Boolean {
                // Rows with the same propId count as the same item, so a changed value updates
                // that row in place rather than replacing it.
                return oldItem.propId == newItem.propId
            }

            override fun areContentsTheSame(
                oldItem: Property.Item,
                newItem: Property.Item
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
