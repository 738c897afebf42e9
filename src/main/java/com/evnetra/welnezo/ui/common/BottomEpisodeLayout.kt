/*
 * Inflates a bottom panel that describes a next episode and fills it from bind, with optional body
 * text set separately through setContent. bind makes the panel visible, loads the cover image
 * through Glide with the shared default options, then chooses a title mode and a price mode. Every
 * branch of each choice sets the drawables, padding or visibility of all the views it controls, so
 * a repeated bind leaves no leftovers from an earlier call. Child views resolve lazily, after init
 * has inflated the layout.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.core.views.common.GlideRequestUtils
import com.evnetra.welnezo.R

class BottomEpisodeLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val imgStory by lazy { findViewById<ImageView>(R.id.img_story) }
    private val textNextEpisode by lazy { findViewById<TextView>(R.id.text_episode_head) }
    private val textNextEpisodeTitle by lazy { findViewById<TextView>(R.id.text_episode_name) }
    private val textContent by lazy { findViewById<TextView>(R.id.text_episode_content) }
    private val imgAd by lazy { findViewById<ImageView>(R.id.img_ad) }
    private val textOriginalPrice by lazy { findViewById<TextView>(R.id.text_original_price) }
    private val textPrice by lazy { findViewById<TextView>(R.id.text_price) }
    private val imgArrow by lazy { findViewById<ImageView>(R.id.img_arrow) }
    private val imgTicket by lazy { findViewById<ImageView>(R.id.img_ticket) }

    init {
        inflate(context, R.layout.bottom_episode_layout, this)
    }

    fun bind(
        imageUrl: String?,
        nextEpisodeHead: String?,
        nextEpisodeTitle: String?,
        nextEpisodePrice: Int?,
        nextEpisodeNumber: Int?,
        nextEpisodeIsAd: Boolean,
        nextEpisodeNativePrice: Int?,
        nextEpisodeIsAdult: Boolean,
    ) {
        // The panel is shown on each bind, so a caller that hid it gets it back by binding again.
        visibility = View.VISIBLE
        GlideRequestUtils.applyDefaultOptions(Glide.with(imgStory).load(imageUrl)).into(imgStory)
        textNextEpisode.text = nextEpisodeHead
        // Episode number 0 of a non-adult episode replaces the title with the replay-from-start
        // text. An adult episode 0 still shows its own title with the adult label.
        if (nextEpisodeNumber == 0 && !nextEpisodeIsAdult) {
            textNextEpisodeTitle.text = context.getString(R.string.storydetail_popup_description_replay_from_start)
            textNextEpisodeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // The padding is reset along with the drawable, so spacing left by an earlier adult
            // bind does not remain.
            textNextEpisodeTitle.compoundDrawablePadding = textNextEpisodeTitle.context.floatDpToPx(0f)
        } else {
            textNextEpisodeTitle.text = nextEpisodeTitle

            if (nextEpisodeIsAdult) {
                textNextEpisodeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_adult_16_dp, 0, 0, 0)
                textNextEpisodeTitle.compoundDrawablePadding = textNextEpisodeTitle.context.floatDpToPx(4f)
            } else {
                textNextEpisodeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                textNextEpisodeTitle.compoundDrawablePadding = textNextEpisodeTitle.context.floatDpToPx(0f)
            }
        }
        // An ad episode shows only the ad badge, and all price views hide whatever prices are
        // passed.
        if (nextEpisodeIsAd) {
            imgAd.visibility = View.VISIBLE
            imgTicket.visibility = View.GONE
            textOriginalPrice.visibility = View.GONE
            imgArrow.visibility = View.GONE
            textPrice.visibility = View.GONE
        } else {
            imgAd.visibility = View.GONE

            // Directly priced case: a price of 3 shows the ticket icon and 3, with no original
            // price or arrow.
            if (nextEpisodePrice != null && nextEpisodePrice > 0) {
                textPrice.text = nextEpisodePrice.toString()
                textPrice.visibility = View.VISIBLE
                imgTicket.visibility = View.VISIBLE
                textOriginalPrice.visibility = View.GONE
                imgArrow.visibility = View.GONE
            } else if (nextEpisodeNativePrice != null && nextEpisodeNativePrice > 0) {
                textOriginalPrice.text = nextEpisodeNativePrice.toString()
                textPrice.text = (nextEpisodePrice ?: 0).toString()
                textOriginalPrice.visibility = View.VISIBLE
                imgArrow.visibility = View.VISIBLE
                textPrice.visibility = View.VISIBLE
                imgTicket.visibility = View.VISIBLE
            } else {
                // When neither price is positive, every price view hides.
                imgTicket.visibility = View.GONE
                textOriginalPrice.visibility = View.GONE
                imgArrow.visibility = View.GONE
                textPrice.visibility = View.GONE
            }
        }
    }

    /**
     * This works independently of bind. Null hides the text, but an empty string keeps the view
     * visible.
     */
    fun setContent(content: String?) {
        if (content != null) {
            textContent.text = content
            textContent.visibility = View.VISIBLE
        } else {
            textContent.visibility = View.GONE
        }
    }
}
