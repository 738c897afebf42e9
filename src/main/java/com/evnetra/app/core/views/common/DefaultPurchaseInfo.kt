/*
 * A price block made of three texts: a discount label, a struck-through original price and the
 * current price. The layout is inflated in init and each text view is found lazily on first use.
 * The show and hide calls switch each label between VISIBLE and GONE, and the setters style the
 * price text.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R

class DefaultPurchaseInfo(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {

    init {
        View.inflate(context, R.layout.default_purchase_info_view, this)
    }

    /**
     * These lookups are lazy, so they run on first use, after init has inflated the layout.
     */
    private val discountTextView: TextView by lazy { findViewById(R.id.text_discount_rate) }
    private val originalPriceTextView: TextView by lazy { findViewById(R.id.text_original_price) }
    private val priceTextView: TextView by lazy { findViewById(R.id.text_price) }

    fun hideOriginalPrice() {
        originalPriceTextView.visibility = View.GONE
    }

    fun hideDiscount() {
        discountTextView.visibility = View.GONE
    }

    /**
     * The percent is cut toward zero by toInt, so 29.9 appears as 29 in the formatted string.
     */
    fun showDiscountPercent(percent: Float) {
        discountTextView.apply {
            visibility = View.VISIBLE
            val format = resources.getString(R.string.title_discount_with_value_string)
            // String.format with no locale argument formats with the device's default locale.
            text = String.format(format, percent.toInt())
        }
    }

    fun showDiscountTimes(times: Int) {
        discountTextView.apply {
            visibility = View.VISIBLE
            val format = resources.getString(R.string.title_n_times_value)
            text = String.format(format, times)
        }
    }

    fun showOriginalPrice(originalPrice: String) {
        originalPriceTextView.apply {
            visibility = View.VISIBLE
            text = originalPrice
            // Assigning paintFlags replaces every flag the view had and leaves only strike-through
            // and anti-aliasing.
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }

    /**
     * Despite its name, this sets the text of the price view.
     */
    fun setButtonText(text: String) {
        priceTextView.text = text
    }

    fun setLeftDrawableIcon(@DrawableRes drawableRes: Int) {
        // Zero for the top, right and bottom slots means no drawable there.
        priceTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    /**
     * size is taken as dp. It is turned into pixels by floatDpToPx and applied with
     * COMPLEX_UNIT_PX so it is not scaled again.
     */
    fun setPriceTextSize(size: Float) {
        priceTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            floatDpToPx(context, size).toFloat()
        )
    }
}
