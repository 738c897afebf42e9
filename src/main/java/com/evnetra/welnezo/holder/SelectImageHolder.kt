/*
 * Binds a Select.Image to a tappable row with a thumbnail and an optional caption. bind sets the
 * row's start and end margins from the item's flags and loads imageUrl with Glide. It shows the
 * name and longest text only when the item's text is non-empty. Taps are reported through
 * SelectImageListener when the holderEvent implements it. The companion inflates the row and diffs
 * images by id, rebinding the row when any other field differs.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import app.ui.binding.ChatSelectImageItemBinding
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Select

class SelectImageHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    val binding: ChatSelectImageItemBinding = ChatSelectImageItemBinding.bind(view)

    override fun bind(item: Any) {
        // This cast smart-casts item to Select.Image for the rest of bind, and any other type
        // throws ClassCastException.
        item as Select.Image

        val resources = binding.rootLayout.context.resources

        val endMargin = if (item.hasEndMargin) resources.getDimensionPixelOffset(R.dimen.default_side_padding) else 0
        val startMargin = if (item.hasStartMargin) resources.getDimensionPixelOffset(R.dimen.default_side_padding) else 0

        // Both margins are written on every bind, so a recycled row drops the previous item's
        // margins. For example, hasStartMargin true with hasEndMargin false gives
        // default_side_padding at the start and 0 at the end.
        val layoutParams = binding.rootLayout.layoutParams as RecyclerView.LayoutParams

        layoutParams.apply {
            marginStart = startMargin
            marginEnd = endMargin
        }

        val thumbnail = binding.thumbnail
        with(Glide.with(thumbnail).load(item.imageUrl).applyDefaultOptions()) {
            into(thumbnail)
        }

        val textLength = item.text.length
        val infoText = binding.infoText
        val nameText = binding.nameText

        // Only emptiness of text is checked. When the caption is shown, infoText takes longestText
        // rather than text. When text is empty, both views are GONE and take no space.
        if (textLength > 0) {
            nameText.text = item.text
            infoText.text = item.longestText
            infoText.visibility = View.VISIBLE
            nameText.visibility = View.VISIBLE
        } else {
            infoText.visibility = View.GONE
            nameText.visibility = View.GONE
        }

        // The item is passed on as the base Select type, so a receiver that needs the image fields
        // must check the subtype.
        val imageClickListener = View.OnClickListener {
            (holderEvent as? SelectImageListener)?.onImageClick(select = item)
        }
        binding.rootLayout.setOnClickListener(imageClickListener)
    }

    // The companion doubles as the list's diff callback
    companion object : DiffUtil.ItemCallback<Select.Image>() {
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_select_image_item, parent, false)
            SelectImageHolder(view, holderEvent)
        }

        /**
         * id decides row identity, so an image whose URL or text changes under the same id is
         * updated in place.
         */
        override fun areItemsTheSame(oldItem: Select.Image, newItem: Select.Image): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Select.Image, newItem: Select.Image): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Optional for the holderEvent: without this interface, bind's safe cast makes taps do
     * nothing.
     */
    interface SelectImageListener : HolderEvent {
        fun onImageClick(select: Select)
    }
}
