/*
 * Binds one novel cover inside a horizontal genre strip. It shows the title, an optional subtitle
 * and banner, the cover image, a lock overlay for unpublished novels and a story badge. Every view
 * property is set in both branches, because RecyclerView reuses the view and would otherwise keep
 * the previous item's state. Taps go to a HomeGenreListener.
 */
package com.evnetra.welnezo.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.NovelCover
import databinding.HomeGenreItemBinding
import com.evnetra.app.core.views.common.applyDefaultOptions
import event.HolderEvent
import resource.getDrawableCompat
import viewext.setVisible

class HomeGenreHolder(view: View, cb: HolderEvent) : AutoBindViewHolder(view, cb) {

    var binding = HomeGenreItemBinding.bind(view)

    override fun bind(item: Any) {
        item as NovelCover.OnStage
        with (binding) {
            textNovelCoverTitle.text = item.title
            textNovelCoverEditor.text = item.subtitle
            if (item.showStroke) {
                root.foreground = getDrawableCompat(root.context, R.drawable.shape_home_novel_cover_background_4dp_stroke_1dp_gray100)
            } else {
                root.foreground = null
            }
            // On API 29 (Q) and above the title line-spacing multiplier is 19/16 = 1.1875 with no
            // extra spacing added. Older versions use a multiplier of 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textNovelCoverTitle.setLineSpacing(0f, 19f / 16)
            } else {
                textNovelCoverTitle.setLineSpacing(0f, 1f)
            }

            if (item.subtitle.isEmpty()) {
                textNovelCoverEditor.visibility = View.GONE
            } else {
                textNovelCoverEditor.visibility = View.VISIBLE
            }

            // A shown banner is enabled only for published novels. In the else branch
            // item.hasBanner is false, so setVisible receives false, though the banner text is
            // still assigned.
            if (item.hasBanner) {
                textNovelCoverBanner.text = item.bannerTitle
                textNovelCoverBanner.visibility = View.VISIBLE
                textNovelCoverBanner.isEnabled = item.isPublished
            } else {
                textNovelCoverBanner.text = item.bannerTitle
                textNovelCoverBanner.setVisible(item.hasBanner)
            }

            applyDefaultOptions(Glide.with(imgNovelCover).load(item.imageUrl)).into(imgNovelCover)
            // Unpublished items show both imgNovelCoverTrans and the lock icon over the cover.
            // Published items hide both.
            if (!item.isPublished) {
                imgNovelCoverTrans.visibility = View.VISIBLE
                imgNovelLock.visibility = View.VISIBLE
            } else {
                imgNovelCoverTrans.visibility = View.GONE
                imgNovelLock.visibility = View.GONE
            }

            textNovelStory.visibility = if (item.novelStory) View.VISIBLE else View.GONE

            // bindingAdapterPosition is read at tap time, not at bind time, so it follows later
            // moves of the row. It is RecyclerView.NO_POSITION (-1) if the row is being removed.
            root.setOnClickListener {
                (cb as? HomeGenreListener)?.onGenreSelected(bindingAdapterPosition, imgNovelCover, item.imageUrl, item.id)
            }
        }
    }

    interface HomeGenreListener: HolderEvent {
        fun onGenreSelected(
            index: Int, imageView: ImageView?, imageUrl: String, novelId: Int
        )
    }

    companion object {
        val CREATOR =
            { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
                HomeGenreHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_genre_item, parent, false),
                    holderEvent
                )
            }

        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<NovelCover.OnStage>() {
            override fun areContentsTheSame(
                oldItem: NovelCover.OnStage,
                newItem: NovelCover.OnStage
            ) = oldItem == newItem

            // Rows match by novel id alone. Any other change fails the full-equality
            // areContentsTheSame check and rebinds the same row.
            override fun areItemsTheSame(
                oldItem: NovelCover.OnStage,
                newItem: NovelCover.OnStage
            ) = oldItem.id == newItem.id
        }
    }
}
