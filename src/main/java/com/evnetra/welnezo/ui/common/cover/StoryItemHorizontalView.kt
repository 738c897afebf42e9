/*
 * Shows one story cover as a horizontal row. The layout is inflated once at construction, child
 * views are looked up lazily, and bind fills them from a MoreStoryCover and sets the click
 * handlers. Each bind sets every text, image and visibility again, so the view can be bound again
 * with other data.
 */
package com.evnetra.welnezo.ui.common.cover

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.core.views.common.ActionClickListener
import com.evnetra.app.core.views.common.GlideRequestUtils
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.LinkBannerClickListener
import com.evnetra.welnezo.model.home.MoreStoryCover

class StoryItemHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.story_cover_horizontal_view, this)
    }

    /**
     * These lookups run on first access. That happens after init has inflated the layout, so
     * findViewById finds the children.
     */
    private val coverImageView: ShapeableImageView by lazy { findViewById(R.id.img_story) }
    private val readingOption: ImageView by lazy { findViewById(R.id.img_more_option) }

    private val adultImageView: ImageView by lazy { findViewById(R.id.img_adult) }
    private val titleTextView: TextView by lazy { findViewById(R.id.text_title) }
    private val subtitleTextView: TextView by lazy { findViewById(R.id.text_subtitle) }
    private val titleTagImageView: ImageView by lazy { findViewById(R.id.img_title_tag) }

    private val genreAndAuthorTextView: TextView by lazy { findViewById(R.id.text_genre_and_author) }
    private val viewCountImageView: ImageView by lazy { findViewById(R.id.img_view_count) }
    private val commentCountTextView: TextView by lazy { findViewById(R.id.text_comment_count) }
    private val likeCountTextView: TextView by lazy { findViewById(R.id.text_like_count) }

    /**
     * position only decides whether the more-options button is shown and given a listener; its
     * value is not otherwise used here.
     */
    fun bind(
        data: MoreStoryCover,
        position: Int? = null,
        onClickMore: () -> Unit = {},
        itemClick: (position: Int) -> Unit,
    ) {
        GlideRequestUtils.applyDefaultOptions(
            Glide.with(coverImageView).load(data.coverImageUrl)
        ).into(coverImageView)

        titleTextView.text = data.title
        adultImageView.isVisible = data.isAdult
        // The update tag shows only for non-adult stories with isUp set, so the adult badge and
        // this tag never appear together.
        titleTagImageView.isVisible = !data.isAdult && data.isUp

        subtitleTextView.text = data.oneLineDesc
        genreAndAuthorTextView.text = data.buildTitle(context, data.showPlayTypeLabel)
        data.viewCount.let {
            // The thresholds are strict. A count of 150000 gives ic_view_count_3 and 50000 gives
            // ic_view_count_2. Exactly 100000 drops to ic_view_count_2, and exactly 10000 drops to
            // ic_view_count_1.
            viewCountImageView.setImageResource(
                if (it > 100000) R.drawable.ic_view_count_3
                else if (it > 10000) R.drawable.ic_view_count_2
                else R.drawable.ic_view_count_1
            )
        }
        // With a null position the button is hidden and no new listener is set on it.
        readingOption.isVisible = position != null
        position?.let {
            readingOption.setOnClickListener(ActionClickListener(1, onClickMore))
        }
        commentCountTextView.text = data.commentCount.toString()
        likeCountTextView.text = data.likeCount.toString()

        this.setOnClickListener(LinkBannerClickListener(16, itemClick, data))
    }
}
