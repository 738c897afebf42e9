/*
 * Binds a video teaser card: title and subtitle text, plus a teaser video view loaded from the
 * teaser URL with a thumbnail preview. Only the Started playback state is passed on, through
 * TeaserListener.onVideoStarted. Clicks on either text report the card's position, the video
 * view's thumbnail image and the teaser URL through onThumbnailClick. holderEvent must implement
 * TeaserListener, since each of these callbacks casts it without a check.
 */
package com.evnetra.welnezo.holder

import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.HomeTeaser
import com.evnetra.welnezo.ui.main.home.CommonTeaserView
import com.evnetra.welnezo.ui.main.home.HomeTeaserView
import ng.HomeTeaserItemBinding
import event.HolderEvent

class HomeTeaserHolder(view: View, holderEvent: HolderEvent) :
    AutoBindViewHolder(view, holderEvent) {

    private lateinit var binding: HomeTeaserItemBinding

    init {
        binding = HomeTeaserItemBinding.bind(view)
    }

    override fun bind(teaser: Any) {
        teaser as HomeTeaser
        with(binding) {
            textNovelCoverTitle.text = teaser.title
            textNovelCoverEditor.text = teaser.subtitle
            // The line-spacing multiplier is 1.1875 on API 29 (Android 10) and above and 1.0
            // below. No extra spacing is added in either case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textNovelCoverTitle.setLineSpacing(0f, 1.1875f)
            } else {
                textNovelCoverTitle.setLineSpacing(0f, 1f)
            }

            videoViewTeaser.load(
                uri = Uri.parse(teaser.teaserUrl),
                preview = teaser.thumbnailUrl,
                onStateChange = { state: CommonTeaserView.State, _: Boolean, _: Int ->
                    when (state) {
                        // Every other state is ignored, and the Boolean and Int arguments of the
                        // callback go unused.
                        CommonTeaserView.State.Started -> {
                            (holderEvent as TeaserListener).onVideoStarted(videoViewTeaser)
                        }
                        else -> {
                            // NOP
                        }
                    }
                }
            )

            // Title and subtitle share the same click handling, and the position is read at click
            // time rather than at bind time.
            textNovelCoverTitle.setOnClickListener {
                (holderEvent as TeaserListener).onThumbnailClick(bindingAdapterPosition, videoViewTeaser.videoThumbnail, teaser.teaserUrl)
            }
            textNovelCoverEditor.setOnClickListener {
                (holderEvent as TeaserListener).onThumbnailClick(bindingAdapterPosition, videoViewTeaser.videoThumbnail, teaser.teaserUrl)
            }
        }
    }

    interface TeaserListener : HolderEvent {
        fun onVideoStarted(videoView: HomeTeaserView)
        fun onThumbnailClick(position: Int, cover: ImageView, videoUrl: String)
    }

    companion object {

        @JvmField
        val CREATOR = { parent: ViewGroup, holderEvent: HolderEvent, _: RecyclerView.RecycledViewPool ->
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_teaser_item, parent, false)
            HomeTeaserHolder(view, holderEvent)
        }

        @JvmField
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<HomeTeaser>() {
                // Items match only when == holds for the whole teaser. The content check then
                // compares just title and teaserUrl.
                override fun areItemsTheSame(oldItem: HomeTeaser, newItem: HomeTeaser): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: HomeTeaser, newItem: HomeTeaser): Boolean =
                    oldItem.title == newItem.title &&
                        oldItem.teaserUrl == newItem.teaserUrl
            }
    }
}
