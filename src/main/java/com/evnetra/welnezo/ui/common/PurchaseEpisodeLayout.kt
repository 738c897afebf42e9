/*
 * Shows the next episode of a story as a purchase prompt. Construction inflates the bottom episode
 * layout into this view and hides the ad image, original price, strike line and arrow. bindEpisode
 * then fills in the image, the headings and the guide text. It picks one of three prompts from the
 * ad flag, the ad coin amount and the price, and two of those prompts share setPrice. Child views
 * are found lazily, so their first access must come after the inflate in init.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import com.evnetra.welnezo.R

import d0.toWonString

import v.FragmentViewModelOwner

class PurchaseEpisodeLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Each lazy lookup runs once and caches its result, so it only sees children already inflated
     * into this layout.
     */
    private val imgStory by lazy { findViewById<ImageView>(R.id.img_story) }
    private val textNextEpisode by lazy { findViewById<TextView>(R.id.text_episode_head) }
    private val textNextEpisodeTitle by lazy { findViewById<TextView>(R.id.text_episode_name) }
    private val textContent by lazy { findViewById<TextView>(R.id.text_episode_content) }

    private val imgAd by lazy { findViewById<ImageView>(R.id.img_ad) }
    private val textPrice by lazy { findViewById<TextView>(R.id.text_price) }
    private val textOriginalPrice by lazy { findViewById<TextView>(R.id.text_original_price) }
    private val viewStrikeLine by lazy { findViewById<View>(R.id.view_strike_line) }
    private val imgArrow by lazy { findViewById<ImageView>(R.id.img_arrow) }
    private val imgTicket by lazy { findViewById<ImageView>(R.id.img_ticket) }

    init {
        // This must run before the visibility calls below, which are the first to touch the lazy
        // views.
        inflate(context, R.layout.bottom_episode_layout, this)
        imgAd.visibility = View.GONE
        textOriginalPrice.visibility = View.GONE
        viewStrikeLine.visibility = View.GONE
        imgArrow.visibility = View.GONE
    }

    /**
     * Shows the price text and ticket icon again, undoing the hiding done by the zero-price branch
     * when the view is rebound.
     */
    private fun setPrice(price: Int?) {
        with(textPrice) {
            text = price.toString()
            visibility = View.VISIBLE
        }
        imgTicket.visibility = View.VISIBLE
    }

    fun bindEpisode(
        imageUrl: String?,
        nextEpisodeText: String?,
        nextEpisodeTitle: String?,
        price: Int?,
        adPurchaseEnabled: Boolean,
        adCoinAmount: Int?
    ) {
        visibility = View.VISIBLE
        (FragmentViewModelOwner.applyRequestOptions(Glide.with(imgStory).load(imageUrl)) as RequestBuilder<*>)
            .into(imgStory)
        textNextEpisode.text = nextEpisodeText
        textNextEpisodeTitle.text = nextEpisodeTitle
        // The branches are checked in order. With ads enabled and adCoinAmount 50, the ad prompt
        // wins whatever the price. With ads off, price 0 hides the price, and price 300 shows
        // "300" in the purchase guide.
        when {
            // A null coin amount counts as 0, so it cannot select the ad branch.
            adPurchaseEnabled && (adCoinAmount ?: 0) > 0 -> {
                setPrice(price)
                adCoinAmount?.also {
                    val format = context.getString(R.string.read_next_episode_now)
                    textContent.text = String.format(format, it.toWonString(context))
                }
            }
            // A null price is not below 1, so it falls through to the default branch.
            price != null && price < 1 -> {
                textPrice.visibility = View.GONE
                imgTicket.visibility = View.GONE
                textContent.text = context.getString(R.string.purchase_price_zero_guide)
            }
            else -> {
                setPrice(price)
                val format = context.getString(R.string.purchase_guide)
                textContent.text = String.format(format, price.toString())
            }
        }
    }
}
