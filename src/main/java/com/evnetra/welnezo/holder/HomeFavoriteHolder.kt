/*
 * Binds one favorite novel cover, a NovelCover.OnStage, into a reused card view: its text, an
 * optional stroke and banner, the cover image through Glide, a lock overlay for unpublished covers
 * and a story label. Each conditional sets its view in both branches, so a recycled card does not
 * keep an earlier item's stroke or lock. Clicks are reported through FavoriteCoverEvents.
 */
package com.evnetra.welnezo.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent
import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import de.ViewVisibility
import ng.FavoriteCoverBinding
import cj.FragmentUtils
import v.FragmentViewModelOwner

class HomeFavoriteHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {
    var binding = FavoriteCoverBinding.bind(view)

    override fun bind(item: Any) {
        val onStage = item as NovelCover.OnStage
        binding.textNovelCoverTitle.text = onStage.title
        binding.textNovelCoverEditor.text = onStage.subtitle

        // The stroke drawable is set as the foreground, so it is drawn over the card's content;
        // null clears it when the card is reused.
        if (onStage.showStroke) {
            binding.root.foreground = FragmentUtils.getDrawable(binding.root.context, R.drawable.shape_home_novel_cover_background_4dp_stroke_1dp_gray100)
        } else {
            binding.root.foreground = null
        }

        // The line spacing multiplier is 1.1875 on Android 10 (API 29, Q) and newer, and 1 below
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.textNovelCoverTitle.setLineSpacing(0f, 1.1875f)
        } else {
            binding.textNovelCoverTitle.setLineSpacing(0f, 1f)
        }

        if (onStage.hasBanner) {
            binding.textNovelCoverBanner.text = onStage.bannerTitle
            binding.textNovelCoverBanner.visibility = View.VISIBLE
            // The banner's enabled state mirrors isPublished, so an unpublished cover shows the
            // banner in its disabled state.
            binding.textNovelCoverBanner.isEnabled = onStage.isPublished
        } else {
            // hasBanner is false in this branch, so the text is still set and
            // ViewVisibility.setVisible receives false.
            binding.textNovelCoverBanner.text = onStage.bannerTitle
            ViewVisibility.setVisible(binding.textNovelCoverBanner, onStage.hasBanner)
        }

        // The Glide request is bound to the image view and passes through
        // FragmentViewModelOwner.applyOptions before loading.
        FragmentViewModelOwner.applyOptions(Glide.with(binding.imgNovelCover).load(onStage.imageUrl))
            .into(binding.imgNovelCover)

        if (!onStage.isPublished) {
            binding.imgNovelCoverTrans.visibility = View.VISIBLE
            binding.imgNovelLock.visibility = View.VISIBLE
        } else {
            binding.imgNovelCoverTrans.visibility = View.GONE
            binding.imgNovelLock.visibility = View.GONE
        }

        binding.textNovelStory.visibility = if (onStage.novelStory) View.VISIBLE else View.GONE

        // bindingAdapterPosition is read when the click happens, not at bind time, so it reflects
        // the card's current adapter position.
        binding.root.setOnClickListener {
            (events as FavoriteCoverEvents).onCoverImageClick(bindingAdapterPosition, binding.imgNovelCover, onStage.title)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<NovelCover.OnStage>() {
            override fun areContentsTheSame(oldItem: NovelCover.OnStage, newItem: NovelCover.OnStage): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: NovelCover.OnStage, newItem: NovelCover.OnStage): Boolean {
                // Identity is the id alone, while contents use full equality.
                return oldItem.id == newItem.id
            }
        }

        val creator = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_favorite_item, parent, false)
            HomeFavoriteHolder(view, holderEvent)
        }
    }

    interface FavoriteCoverEvents: HolderEvent {
        fun onCoverImageClick(position: Int, imageView: ImageView, title: String)
    }
}
