/*
 * Shows a "next episode" card in a chat screen: the episode image, title, an optional content
 * line, a price or free-with-ad badge, a next-episode button and an optional test purchase button.
 * The init block inflates the card's layout into this view, and the lazy view lookups resolve on
 * first use after that. showNextEpisode is the main entry point: it makes the card visible, loads
 * the image and fills in the text. It then hands the price fields to updatePriceVisibility and
 * picks the content line from the price case.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import extensions.FragmentViewModelOwner
import formatting.CurrencyFormatter
import resources.StringResourceFormat
import util.formatPrice

class ChatNextEpisodeLayout constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Each lookup runs once, on first access, and keeps its result, so none may be read before
     * init has inflated the layout.
     */
    private val imgStory by lazy { findViewById<ImageView>(R.id.img_story) }
    private val textNextEpisode by lazy { findViewById<TextView>(R.id.text_episode_head) }
    private val textNextEpisodeTitle by lazy { findViewById<TextView>(R.id.text_episode_name) }
    private val textContent by lazy { findViewById<TextView>(R.id.text_episode_content) }
    private val imgAd by lazy { findViewById<ImageView>(R.id.img_ad) }
    private val textPrice by lazy { findViewById<TextView>(R.id.text_price) }
    private val textOriginalPrice by lazy { findViewById<TextView>(R.id.text_original_price) }
    private val imgArrow by lazy { findViewById<ImageView>(R.id.img_arrow) }
    private val imgTicket by lazy { findViewById<ImageView>(R.id.img_ticket) }
    val btnNextEpisode by lazy { findViewById<Button>(R.id.btn_next_episode) }
    private val btnBmTest by lazy { findViewById<Button>(R.id.btn_bm_test) }

    companion object {
        private const val DEFAULT_INT = 0

        @JvmStatic
        fun updatePriceVisibility(
            layout: ChatNextEpisodeLayout,
            price: Int,
            isFree: Boolean,
            originPrice: Int,
            showTicket: Boolean = false
        ) {
            // A free episode shows only the ad image and hides every price view, whatever the
            // prices are.
            if (isFree) {
                layout.imgAd.visibility = VISIBLE
                layout.imgTicket.visibility = GONE
                layout.textOriginalPrice.visibility = GONE
                layout.imgArrow.visibility = GONE
                layout.textPrice.visibility = GONE
            } else {
                layout.imgAd.visibility = GONE
                when {
                    (price > 0) -> {
                        layout.textPrice.text = "$price"
                        layout.textPrice.visibility = VISIBLE
                        layout.imgTicket.visibility = VISIBLE
                        layout.textOriginalPrice.visibility = GONE
                        layout.imgArrow.visibility = GONE
                    }

                    // 구매권 표시 - 가격 2개 표시
                    showTicket && (originPrice > DEFAULT_INT) -> {
                        layout.textOriginalPrice.text = "$originPrice"
                        layout.textOriginalPrice.visibility = VISIBLE
                        layout.imgArrow.visibility = VISIBLE
                        layout.textPrice.text = "$price"
                        layout.textPrice.visibility = VISIBLE
                        layout.imgTicket.visibility = VISIBLE
                    }
                    (price > DEFAULT_INT) -> {
                        layout.textOriginalPrice.visibility = GONE
                        layout.textOriginalPrice.visibility = GONE
                        layout.imgArrow.visibility = GONE
                        layout.textPrice.text = "$price"
                    }
                    else -> {
                        layout.imgTicket.visibility = GONE
                        layout.textOriginalPrice.visibility = GONE
                        layout.imgArrow.visibility = GONE
                        layout.textPrice.visibility = GONE
                    }
                }
            }
        }
    }

    init {
        inflate(context, R.layout.chat_next_episode_layout, this)
        btnNextEpisode.setText(R.string.chat_next_episode)
        textNextEpisode.setText(R.string.next_episode)
    }

    /**
     * A null content hides the line rather than showing an empty one.
     */
    private fun setContent(content: String?) {
        if (content != null) {
            textContent.text = content
            textContent.visibility = VISIBLE
        } else {
            textContent.visibility = GONE
        }
    }

    /**
     * Disables the button as well as hiding it, so it can take no clicks until showBmTestButton
     * turns it back on.
     */
    fun hideBmTestButton() {
        btnBmTest.isEnabled = false
        btnBmTest.visibility = GONE
    }

    fun showNextEpisode(
        nextEpisodeTitle: String,
        episodeImageUrl: String,
        isFree: Boolean,
        originalPrice: Int?,
        price: Int
    ) {

        btnNextEpisode.isEnabled = true
        btnNextEpisode.visibility = VISIBLE

        visibility = VISIBLE

        FragmentViewModelOwner.applyDefaultOptions(Glide.with(imgStory).load(episodeImageUrl)).into(imgStory)

        textNextEpisode.text = context.getString(R.string.next_episode)
        textNextEpisodeTitle.text = nextEpisodeTitle

        when {
            // Example: originalPrice 300, price 200, not free. The ticket and "200" are shown, and
            // the content line formats 300 through CurrencyFormatter. originPrice is passed as 0,
            // so the two-price branch is never used from here.
            originalPrice != null && originalPrice > DEFAULT_INT -> {
                updatePriceVisibility(this, price, isFree, DEFAULT_INT)
                setContent(
                    String.format(
                        context.getString(R.string.read_next_episode_now),
                        CurrencyFormatter.format(originalPrice, context)
                    )
                )
            }

            else -> {
                // Here showTicket keeps its default of false, so the price passed as originPrice
                // has no effect on which branch is chosen.
                updatePriceVisibility(this, price.toInt(), isFree, price)
                // Example: price 0 and free. The ad image shows and the content asks the user to
                // play after an ad. With price 0 and not free, every price view and the content
                // line are hidden.
                if ((price == DEFAULT_INT) && isFree) {
                    setContent(context.getString(R.string.play_episode_after_ad))
                } else {
                    setContent(null)
                }
            }
        }
    }

    fun showBmTestButton(price: Int, onClick: () -> Unit) {
        btnBmTest.isEnabled = true
        btnBmTest.visibility = VISIBLE
        btnBmTest.text = StringResourceFormat(
            R.string.bm_test_story_detail_purchase,
            price.formatPrice().toString()
        ).resolve(btnBmTest.context)
        // Each call replaces the earlier click listener, so only the latest onClick runs.
        btnBmTest.setOnClickListener { onClick() }
    }
}
