package com.evnetra.welnezo.ui.common.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.NotificationClickListener
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.types.PlayType
import icons.InteractiveIconImageView
import icons.NewLabelImageView
import r5.e_2

class WeekDayStoryItemVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.week_day_story_item_vertical_view, this)
    }

    private val coverImageView: ShapeableImageView by lazy { findViewById(R.id.img_story) }
    private val titleTextView: TextView by lazy { findViewById(R.id.text_story_title) }
    private val subtitleTextView: TextView by lazy { findViewById(R.id.text_story_subtitle) }

    private val leftIconsLinearLayout: LinearLayout by lazy { findViewById(R.id.layout_left_icons) }
    private val adultBadgeImageView: ImageView by lazy { findViewById(R.id.img_adult) }
    private val titleTagImageView: ImageView by lazy { findViewById(R.id.img_title_tag) }

    private val timeLeafTextView: TextView by lazy { findViewById(R.id.text_bottom_label) }


    fun bind(
        data: VerticalStoryCover,
        weekdayTab: WeekdayTab,
        itemClick: ((position: Int) -> Unit)?
    ) {
        // The square placeholder shows until the cover loads.
        Glide.with(coverImageView)
            .load(data.coverImageUrl)
            .placeholder(R.drawable.ic_placeholder_square)
            .H(e_2.b())
            .into(coverImageView)
        titleTextView.text = data.title
        subtitleTextView.text = data.buildSubtitle(context)

        timeLeafTextView.isVisible = data.isTimeLeapFree

        // IconsLayout
        leftIconsLinearLayout.removeAllViews()
        // Icons are rebuilt on every bind. The interactive icon is added before any NEW label, so
        // it always comes first in the row.
        if (data.playType == PlayType.Interactive) {
            val interactiveIcon = InteractiveIconImageView(context, null, 0).apply {
                // Each icon gets a fresh id because icons are created again on every bind.
                id = View.generateViewId()
            }
            leftIconsLinearLayout.addView(interactiveIcon)
            // The layout params exist only once the icon is attached to the layout
            (interactiveIcon.layoutParams as LinearLayout.LayoutParams).marginEnd = floatDpToPx(context, 2f)
        }

        /**
         * Only update tags if not view the FIN tab otherwise all tag should be hidden
         */
        if (weekdayTab != WeekdayTab.FIN) {
            // 2. Title Tag
            if (data.isUp) {
                // If a story is both up and on hiatus, the updated tag is shown.
                titleTagImageView.isVisible = true
                titleTagImageView.setImageResource(R.drawable.ic_cover_title_tag_updated)
            } else if (data.isHiatus) {
                titleTagImageView.isVisible = true
                titleTagImageView.setImageResource(R.drawable.ic_cover_title_tag_hiatus)
            } else {
                // The tag is hidden outright so a reused view does not keep a tag from earlier
                // data.
                titleTagImageView.isVisible = false
            }
            // 1. NEW(신작) icon
            if (weekdayTab != WeekdayTab.NEW && data.isNew) {
                // The NEW label is never added on the NEW tab. Unlike the interactive icon, it
                // gets no end margin.
                leftIconsLinearLayout.addView(
                    NewLabelImageView(context, null, 0).apply {
                        id = View.generateViewId()
                    }
                )
            }

        } else {
            // On the FIN tab the title tag is hidden and no NEW label is added, but the
            // interactive icon still shows.
            titleTagImageView.isVisible = false
        }

        // The adult badge follows isAdult on every tab.
        adultBadgeImageView.isVisible = data.isAdult

        this.setOnClickListener(NotificationClickListener(10, itemClick, data))
    }
}
