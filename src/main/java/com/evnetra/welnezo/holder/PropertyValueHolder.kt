/*
 * Binds a Property.Item to a row showing its name, its maximum, its unit, and a property view
 * filled to the current value's share of the maximum. A null current or maximum value counts as 0,
 * and a null unit counts as empty text. The current value text is written only inside the property
 * view's color callback, which also tints it. Its display therefore depends on that view invoking
 * onColorChangedListener. The companion inflates the row and diffs items by propId.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import app.ui.binding.PropertyValueBinding
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Property

class PropertyValueHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    val binding: PropertyValueBinding = PropertyValueBinding.bind(view)

    override fun bind(item: Any) {
        val propertyItem = item as Property.Item
        val currentValue = propertyItem.currentValue ?: 0
        val maxValue = propertyItem.maxValue ?: 0
        val unit = propertyItem.unit ?: ""

        // The callback captures currentValue from this bind and is replaced on every bind, so a
        // recycled row shows the latest item's value.
        binding.propertyView.onColorChangedListener = {
            val color = it
            binding.valueText.text = currentValue.toString()
            binding.valueText.setTextColor(color)
        }

        binding.maxValueText.text = maxValue.toString()
        binding.unitText.text = unit
        binding.nameText.text = propertyItem.propName

        // A missing maximum falls back to 100 so the division stays defined
        val percent = currentValue * 100f / (if (maxValue == 0) 100 else maxValue)
        val imageFile = propertyItem.imageFile
        // The color listener is installed before setProfile, so any callback raised while the
        // profile is applied already finds it in place.
        binding.propertyView.setProfile(imageFile, percent)
    }

    // The companion doubles as the list's diff callback
    companion object : DiffUtil.ItemCallback<Property.Item>() {
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.property_value_item, parent, false)
            PropertyValueHolder(view, holderEvent)
        }

        override fun areItemsTheSame(
            oldItem: Property.Item,
            newItem: Property.Item
        ): Boolean {
            // propId decides identity; full equality then decides whether the row is rebound.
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
