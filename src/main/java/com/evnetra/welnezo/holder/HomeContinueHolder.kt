/*
 * Binds one continue-reading entry. It sets the story name and episode title, picks the title line
 * spacing by platform version, and loads the wide image, or the regular image when the wide URL is
 * empty. There are two click targets, both reported through HomeContinueEvents. The whole item
 * sends the story id, the current adapter position and the cover view, while the secondary image
 * sends the whole NovelReading. The binding is built once at construction. CREATOR and
 * DIFF_CALLBACK, which keys entries by storyId, are registered by HomeContinueSectionHolder for
 * its horizontal list.
 */
package com.evnetra.welnezo.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelReading
import databinding.CoverItemBinding
import event.HolderEvent

class HomeContinueHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    // looks up every item view and fails with the missing view's resource name
    private var binding: CoverItemBinding = run {
        // id follows the lookup in progress, so a missing view, such as img_arrow, is the one
        // named in the exception.
        var id = R.id.group_novel_cover_info
        val coverInfo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.group_novel_cover_info)
        if (coverInfo != null) {
            id = R.id.img_arrow
            val arrow = ViewBindings.findChildViewById<ImageView>(view, R.id.img_arrow)
            if (arrow != null) {
                id = R.id.img_novel_cover
                val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.img_novel_cover)
                if (cover != null) {
                    id = R.id.text_novel_cover_desc
                    val desc = ViewBindings.findChildViewById<TextView>(view, R.id.text_novel_cover_desc)
                    if (desc != null) {
                        id = R.id.text_novel_cover_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.text_novel_cover_title)
                        if (title != null) {
                            id = R.id.view_novel_reading_option
                            val readingOption = ViewBindings.findChildViewById<ImageView>(view, R.id.view_novel_reading_option)
                            if (readingOption != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return@run CoverItemBinding(
                                    view as ConstraintLayout,
                                    coverInfo,
                                    arrow,
                                    cover,
                                    desc,
                                    title,
                                    readingOption
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: Any) {
        val reading = item as NovelReading
        binding.run {
            title.text = reading.storyName
            // Both branches set the multiplier so that a recycled view never keeps a stale value.
            // On API 29 and above, a title whose font line height is 16px gets lines of 16 ×
            // 1.1875 = 19px; below that, lines stay at 16px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                title.setLineSpacing(0f, 1.1875f)
            } else {
                title.setLineSpacing(0f, 1f)
            }
            subtitle.text = reading.episodeTitle
            val coverImage = cover as ShapeableImageView
            // ifEmpty only falls back when wideImageUrl is the empty string. If wideImageUrl is
            // empty and imageUrl is set, imageUrl is loaded; a non-empty wide URL always wins.
            Glide.with(coverImage).load(reading.wideImageUrl.ifEmpty { reading.imageUrl })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverImage)
        }

        // bindingAdapterPosition is read when the click happens, not at bind time, so it reflects
        // any later list changes; RecyclerView reports NO_POSITION (-1) while the holder is being
        // removed.
        binding.root.setOnClickListener {
            (holderEvent as HomeContinueEvents).onContinueItemClick(
                reading.storyId,
                bindingAdapterPosition,
                binding.cover as ImageView
            )
        }
        // The holder event must implement HomeContinueEvents for either click to work; otherwise
        // the cast throws ClassCastException.
        binding.secondaryImage.setOnClickListener {
            (holderEvent as HomeContinueEvents).onContinueClick(reading)
        }
    }

    interface HomeContinueEvents : HolderEvent {
        fun onContinueItemClick(storyId: Int, position: Int, view: ImageView)
        fun onContinueClick(reading: NovelReading)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NovelReading>() {
            // Identity is the story id, so a new episode title for the same story counts as a
            // content change and rebinds this row, not a new item.
            override fun areItemsTheSame(oldItem: NovelReading, newItem: NovelReading): Boolean = oldItem.storyId == newItem.storyId
            override fun areContentsTheSame(oldItem: NovelReading, newItem: NovelReading): Boolean = oldItem == newItem
        }

        val CREATOR: (ViewGroup, HolderEvent, RecyclerView.RecycledViewPool) -> HomeContinueHolder =
            { parent, holderEvent, _ ->
                HomeContinueHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.home_continue_item, parent, false),
                    holderEvent
                )
            }
    }
}
