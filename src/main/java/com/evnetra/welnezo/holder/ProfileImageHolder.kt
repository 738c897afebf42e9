/*
 * Shows one profile image entry and reports taps on it. bind casts the entry, pads the row on each
 * side as the entry asks, loads the entry's link into a circle-cropped image with Glide, and picks
 * the border drawable from the selection state. Taps go to ProfileImageListener when the
 * holderEvent implements it. The companion inflates the row and diffs entries. Two entries count
 * as the same row when their links match, and a change in selection or padding triggers a rebind
 * because contents use full equality.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import app.ui.binding.ProfileImageBinding
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.profileimage.ProfileImageItem

class ProfileImageHolder(
    view: View,
    holderEvent: HolderEvent
) : AutoBindViewHolder(view, holderEvent) {
    val binding: ProfileImageBinding = ProfileImageBinding.bind(view)

    override fun bind(item: Any) {
        val entry: ProfileImageItem.ProfileImageEntry = item as ProfileImageItem.ProfileImageEntry
        val context = binding.rootLayout.context

        val imageView = binding.profileImage
        // Each side is either default_side_padding or 0: an entry with only hasStartPadding gets
        // left padding of default_side_padding and right padding 0.
        val rightMargin = if (entry.hasEndPadding) context.resources.getDimensionPixelOffset(R.dimen.default_side_padding) else 0
        val leftMargin = if (entry.hasStartPadding) context.resources.getDimensionPixelOffset(R.dimen.default_side_padding) else 0

        // Top and bottom padding are set to 0 on every bind, replacing any vertical padding from
        // the layout.
        binding.rootLayout.setPadding(leftMargin, 0, rightMargin, 0)

        // Glide ties the request to the image view, so rebinding a recycled row with a new link
        // replaces the earlier load.
        Glide.with(imageView).load(entry.link).applyDefaultOptions().circleCrop().into(imageView)

        val border = binding.profileBorder
        // Both branches set a drawable, so a recycled row never keeps the border of its previous
        // entry.
        if (entry.selected) {
            border.setBackgroundResource(R.drawable.ic_selected_profile_stroke)
        } else {
            border.setBackgroundResource(R.drawable.ic_unselected_profile_stroke)
        }

        val click = View.OnClickListener {
            (holderEvent as? ProfileImageListener)?.onProfileClick(entry)
        }
        binding.rootLayout.setOnClickListener(click)
    }

    // The companion doubles as the list's diff callback
    companion object : DiffUtil.ItemCallback<ProfileImageItem.ProfileImageEntry>() {
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_image_list_item, parent, false)
            ProfileImageHolder(view, holderEvent)
        }

        /**
         * The link is the row identity, so entries sharing a link are treated as one row.
         */
        override fun areItemsTheSame(oldItem: ProfileImageItem.ProfileImageEntry, newItem: ProfileImageItem.ProfileImageEntry): Boolean {
            return oldItem.link == newItem.link
        }

        override fun areContentsTheSame(oldItem: ProfileImageItem.ProfileImageEntry, newItem: ProfileImageItem.ProfileImageEntry): Boolean {
            return oldItem == newItem
        }
    }

    interface ProfileImageListener : HolderEvent {
        fun onProfileClick(entry: ProfileImageItem.ProfileImageEntry)
    }
}
