/*
 * Inflates a product row for a popup and fills it through bind with a title, an optional
 * multiplier line and a price line. The three child views are looked up lazily, so they resolve
 * only after init has inflated the layout into this view. The multiplier and price lines are built
 * as ResourceText values and resolved against this view's context.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import text.ResourceText
import text.TextResource

class AdPassPopupProductView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val titleTextView by lazy { findViewById<TextView>(R.id.text_title) }
    private val nTimesValueTextView by lazy { findViewById<TextView>(R.id.text_n_times_value) }
    private val priceTextView by lazy { findViewById<TextView>(R.id.text_price) }

    init {
        inflate(context, R.layout.ad_pass_popup_product_view, this)
    }

    fun bind(title: String, nTimesValue: Float?, price: Int) {
        titleTextView.text = title
        if (nTimesValue != null) {
            // An integer is used when the value has no fractional part (e.g. 2.0)
            val nTimesText: TextResource = ResourceText(
                R.string.title_n_times_value,
                if (nTimesValue % 1f == 0f) {
                    nTimesValue.toInt()
                } else {
                    nTimesValue
                },
            )
            nTimesValueTextView.text = nTimesText.resolve(context)
        } else {
            // A null multiplier removes the line from the layout entirely rather than leaving
            // blank space.
            nTimesValueTextView.visibility = View.GONE
        }
        val priceText: TextResource = ResourceText(R.string.common_screen_label_item_count, price)
        priceTextView.text = priceText.resolve(context)
    }
}
