/*
 * Binds one Episode model onto a vertical LinearLayout that inflates a fixed layout. The
 * constructor inflates first, and the lazy view properties find their children on first use, so
 * they search the inflated tree. setData sets the title, subtext, image, badges, progress view and
 * ending panel. Each branch sets both the shown and the hidden state, so calling it again with
 * another Episode replaces the earlier values. The set*Listener methods attach callbacks one at a
 * time, either to a single child view or to the row itself.
 */
package com.evnetra.welnezo.ui.details

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.core.views.common.GlideRequestUtils
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.utils.setDebouncedOnClickListener
import com.evnetra.welnezo.utils.setDefaultDebouncedOnClickListener

/**
 * Passes no attribute set and defaultFlags (0) as the default style attribute, so the view's look
 * comes only from the inflated layout.
 */
class DetailEpisodeView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context, null, defaultFlags) {

    /**
     * Each lookup runs once, on first access, and its result is cached for later reads.
     */
    val textEpisodeTitle: TextView by lazy {
        findViewById(R.id.text_episode_title)
    }
    val textEpisodeSubtext: TextView by lazy {
        findViewById(R.id.text_episode_subtext)
    }
    val imgNovel: ImageView by lazy {
        findViewById(R.id.img_novel)
    }
    val imgEpisodeAd: ImageView by lazy {
        findViewById(R.id.img_episode_ad)
    }
    val imgEpisodeNew: ImageView by lazy {
        findViewById(R.id.img_episode_new)
    }
    val imgNovelTrans: ImageView by lazy {
        findViewById(R.id.img_novel_trans)
    }
    val imgEpisodeStat: ImageView by lazy {
        findViewById(R.id.img_episode_stat)
    }
    val imgEpisodeRetry: ImageView by lazy {
        findViewById(R.id.img_episode_retry)
    }
    val imgEpisodeBgm: ImageView by lazy {
        findViewById(R.id.img_episode_bgm)
    }
    val imgEpisodeGraph: ImageView by lazy {
        findViewById(R.id.img_episode_graph)
    }
    val viewEpisodeProgress: View by lazy {
        findViewById(R.id.view_episode_progress)
    }
    val layoutEpisodeStoryEnding: ConstraintLayout by lazy {
        findViewById(R.id.layout_episode_story_ending)
    }
    val textEndingText: TextView by lazy {
        findViewById(R.id.text_ending_text)
    }
    val imgEpisodeComment: ImageView by lazy {
        findViewById(R.id.img_episode_comment)
    }

    val textEndingDetail: TextView by lazy {
        findViewById(R.id.text_ending_detail)
    }

    /**
     * Inflation has to run here, before any lazy property is read, because each lookup searches
     * this view's own children.
     */
    init {
        View.inflate(context, R.layout.detail_episode_view, this)
        orientation = VERTICAL
    }

    fun setCommentListener(
        listener: () -> Unit
    ) {
        imgEpisodeComment.setOnClickListener {
            listener()
        }
    }

    fun setData(item: Episode) {
        textEpisodeTitle.text = String.format(context.getString(R.string.common_screen_description_string_placeholder), item.title) // 제목

        if (item.enable) {
            isEnabled = true
            textEpisodeTitle.setTextColor(context.getColor(R.color.g_r_a_y900))
        } else {
            isEnabled = false
            textEpisodeTitle.setTextColor(context.getColor(R.color.g_r_a_y600))
        }

        // When subText is null, the subtext view is hidden. Otherwise the text is resolved against
        // context. The primary branch changes only the colour. The grey branch also sets the
        // typeface back to normal.
        item.subText?.let {
            textEpisodeSubtext.visibility = View.VISIBLE
            textEpisodeSubtext.text = it.resolve(context)
            if (item.subTextPrimary) {
                textEpisodeSubtext.setTextColor(context.getColor(R.color.p_r_i_m_a_r_y500))
            } else {
                textEpisodeSubtext.setTextColor(context.getColor(R.color.g_r_a_y600))
                textEpisodeSubtext.setTypeface(null, Typeface.NORMAL)
            }
        } ?: run {
            textEpisodeSubtext.visibility = View.GONE
        }

        // Reassigning the same LayoutParams object after the margin change makes the view request
        // a new layout, so the bottom margin (28dp or 0dp) takes effect.
        if (item.hasTitleTopMargin) {
            (textEpisodeSubtext.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                context.floatDpToPx(28f)
            textEpisodeSubtext.layoutParams = textEpisodeSubtext.layoutParams
        } else {
            (textEpisodeSubtext.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = context.floatDpToPx(0f)
            textEpisodeSubtext.layoutParams = textEpisodeSubtext.layoutParams
        }

        GlideRequestUtils
            .applyDefaultOptions(Glide.with(imgNovel).load(item.imageUrl))
            .into(imgNovel)

        imgEpisodeAd.visibility = if (item.showAd) View.VISIBLE else View.GONE
        imgEpisodeNew.visibility = if (item.isNew) View.VISIBLE else View.GONE
        imgNovelTrans.visibility = if (item.showLock) View.VISIBLE else View.GONE
        imgEpisodeStat.visibility = if (item.showStats) View.VISIBLE else View.GONE
        imgEpisodeRetry.visibility = if (item.showRetry) View.VISIBLE else View.GONE
        imgEpisodeBgm.visibility = if (item.hasBgm) View.VISIBLE else View.GONE
        imgEpisodeGraph.visibility = if (item.hasGraphIcon) View.VISIBLE else View.GONE

        // The progress view is hidden only when the episode is enabled and has no progress. It
        // uses INVISIBLE, so it keeps its space. A disabled episode always shows it: enable=false
        // with showProgress=false gives VISIBLE.
        viewEpisodeProgress.visibility = if (!item.showProgress && item.enable) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        layoutEpisodeStoryEnding.visibility =
            if (item.hasStoryFinalEnding) View.VISIBLE else View.GONE
        textEndingText.text =
            context.resources.getString(R.string.storydetail_screen_description_reach_story_ending)

        // Adult episodes get the label as a start drawable with a 4dp gap. Otherwise the drawables
        // and padding are cleared, so an earlier adult binding does not stay on the view.
        if (item.isAdult) {
            textEpisodeTitle.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_label_adult_16_dp,
                0,
                0,
                0
            )
            textEpisodeTitle.compoundDrawablePadding =
                textEpisodeTitle.context.floatDpToPx(4f)
        } else {
            textEpisodeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            textEpisodeTitle.compoundDrawablePadding =
                textEpisodeTitle.context.floatDpToPx(0f)
        }
    }

    fun setEndingListener(
        listener: () -> Unit
    ) {
        textEndingDetail.setOnClickListener {
            listener()
        }
    }

    /**
     * Puts the click handler on the whole row and passes 300L to the debounced helper. The comment
     * and stat icons use plain listeners instead.
     */
    fun setEpisodeListener(
        listener: () -> Unit
    ) {
        setDebouncedOnClickListener(300L) {
            listener()
        }
    }

    fun setRetryListener(
        listener: () -> Unit
    ) {
        // Uses the helper's default debounce rather than an explicit interval.
        imgEpisodeRetry.setDefaultDebouncedOnClickListener {
            listener()
        }
    }

    fun setStatListener(
        listener: () -> Unit
    ) {
        imgEpisodeStat.setOnClickListener {
            listener()
        }
    }

    companion object {
        const val defaultFlags: Int = 0
    }
}
