/*
 * Displays one ending summary: its description, its image, and rarity details made up of an icon,
 * an optional percent and a label. The layout is inflated in init, and each child view is then
 * looked up once by id on first access. setFinalEnding stores the ending it is given, and a tap on
 * the image hands that stored ending to onDetail.
 */
package com.evnetra.welnezo.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.FinalEnding
import com.evnetra.welnezo.utils.formatNumberWithPattern

class DetailFinalEndingView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private val titleTextView: TextView by lazy { findViewById(R.id.text_final_ending) }
    private val lockFinalTextView: View by lazy { findViewById(R.id.text_lock_final) }
    private val finalEndingImageView: ImageView by lazy { findViewById(R.id.image_final_ending) }
    private val descriptionTextView: TextView by lazy { findViewById(R.id.text_final_ending_description) }
    private val rarityImageView: ImageView by lazy { findViewById(R.id.img_rarity) }
    private val rarityPercentTextView: TextView by lazy { findViewById(R.id.text_rarity_percent) }
    private val rarityDesTextView: TextView by lazy { findViewById(R.id.text_rarity_des) }

    /**
     * Null until setFinalEnding is first called, so a tap before then does nothing.
     */
    private var currentEnding: FinalEnding.LastEndingSummary? = null
    /**
     * Starts as a no-op and is read at tap time, so a callback assigned later still takes effect.
     */
    var onDetail: (FinalEnding.LastEndingSummary) -> Unit = {}

    init {
        // Inflation must run before any lazy view is read, because each lazy resolves its view
        // once from the inflated children.
        inflate(context, R.layout.detail_final_ending_view, this)
        // Tapping the image opens the details of the ending currently shown
        finalEndingImageView.setOnClickListener { onDetail(currentEnding ?: return@setOnClickListener) }
    }

    fun setFinalEnding(ending: FinalEnding.LastEndingSummary) {
        currentEnding = ending
        descriptionTextView.text = ending.description
        // An empty imageUrl hides the image. The Glide load below runs either way.
        finalEndingImageView.visibility = if (ending.imageUrl.isEmpty()) View.GONE else View.VISIBLE
        Glide.with(finalEndingImageView).load(ending.imageUrl).applyDefaultOptions().into(finalEndingImageView)
        rarityImageView.visibility = View.VISIBLE
        // The icon and label are always made visible, while the percent shows only when
        // showArrivalRateNumber is set.
        rarityPercentTextView.visibility = if (ending.showArrivalRateNumber) View.VISIBLE else View.GONE
        rarityDesTextView.visibility = View.VISIBLE
        // A null rateLevel or icon keeps whatever icon was set before.
        ending.rateLevel?.iconResId?.let { rarityImageView.setImageResource(it) }
        // The label is replaced only when the display text resolves to a non-null value.
        ending.rateLevel?.displayText?.resolve(context)?.let {
            rarityDesTextView.text = it
        }
        // A null arrivalRate keeps the previous percent text, even when the percent view was
        // made visible above.
        ending.arrivalRate?.let {
            rarityPercentTextView.text =
                formatNumberWithPattern(
                    it.toDouble(),
                    context,
                    R.string.common_screen_label_percent_unit,
                )
        }
    }
}
