/*
 * A purchase button that inflates its own layout and is configured piece by piece: optional prefix
 * and suffix icons, a description, a price label and a separate purchase-all area with its own
 * click target. setEnabledState and setDisabledState restyle the background tint and text colour
 * and clear listeners. setEnabledState hides the icons, the price and the purchase-all area, so
 * the setters that show them have to be called after it for those parts to appear.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.welnezo.R
import com.evnetra.welnezo.utils.setDebouncedOnClickListener
import text.ResourceText

class PremiumStoryPurchaseButtonView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val backgroundView by lazy { findViewById<View>(R.id.view_background) }

    private val prefixImageView by lazy { findViewById<ImageView>(R.id.img_prefix) }

    private val descTextView by lazy { findViewById<TextView>(R.id.text_desc) }

    private val suffixImageView by lazy { findViewById<ImageView>(R.id.img_suffix) }

    private val priceTextView by lazy { findViewById<TextView>(R.id.text_price) }

    private val purchaseAllBackgroundView by lazy { findViewById<View>(R.id.view_purchase_all_background) }

    private val purchaseAllTextView by lazy { findViewById<TextView>(R.id.text_purchase_all_desc) }

    init {
        // The layout is inflated into this view, so the lazy findViewById lookups below work once
        // init has run.
        inflate(context, R.layout.premium_story_purchase_button_view, this)

        // 16dp sides and 12dp top and bottom, converted with dpToPx using this view's context.
        val horizontalPadding = dpToPx(16f, this.context)
        val verticalPadding = dpToPx(12f, this.context)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun setPrefixIconResource(prefixIconRes: Int) {
        // Zero means no icon. The method returns without hiding the view, so an icon shown earlier
        // stays visible.
        if (prefixIconRes == 0) return
        with(prefixImageView) {
            isVisible = true
            setImageResource(prefixIconRes)
        }
    }

    fun setDescription(desc: String) {
        descTextView.text = desc
    }

    fun setSuffixIconResource(suffixIconRes: Int) {
        if (suffixIconRes == 0) return
        with(suffixImageView) {
            isVisible = true
            setImageResource(suffixIconRes)
        }
    }

    /**
     * The price is passed as the format argument of the count string resource and also makes the
     * label visible.
     */
    fun setPrice(price: Int) {
        with(priceTextView) {
            isVisible = true
            text = ResourceText(R.string.storydetail_screen_label_count, price).toText(this@PremiumStoryPurchaseButtonView.context)
        }
    }

    /**
     * A non-null callback is wrapped in a 300 ms debounced listener. Null removes any listener
     * from the background.
     */
    fun setOnClickBackgroundView(onClick: (() -> Unit)?) {
        if (onClick != null) {
            backgroundView.setDebouncedOnClickListener(300L) { onClick.invoke() }
        } else {
            backgroundView.setOnClickListener(null)
        }
    }

    /**
     * Both the purchase-all background and its text are shown. The click target is the background
     * only.
     */
    fun enablePurchaseAll(onClick: () -> Unit) {
        with(purchaseAllBackgroundView) {
            isVisible = true
            setDebouncedOnClickListener(300L) { onClick.invoke() }
        }
        purchaseAllTextView.isVisible = true
    }

    fun hidePurchaseAll() {
        purchaseAllBackgroundView.isVisible = false
        purchaseAllTextView.isVisible = false
    }

    /**
     * Clicking the whole button is turned back on. The purchase-all listener is dropped here, so
     * enablePurchaseAll must be called again to restore it.
     */
    fun setEnabledState() {
        backgroundView.backgroundTintList = resources.getColorStateList(R.color.p_r_i_m_a_r_y500, null)
        descTextView.setTextColor(resources.getColor(R.color.w_h_i_t_e, null))
        prefixImageView.isVisible = false
        suffixImageView.isVisible = false
        priceTextView.isVisible = false
        isClickable = true

        purchaseAllBackgroundView.isVisible = false
        purchaseAllBackgroundView.setOnClickListener(null)
        purchaseAllTextView.isVisible = false
    }

    /**
     * Icon, price and purchase-all visibility are left as they are. The background listener is
     * removed, so setOnClickBackgroundView is needed again after re-enabling.
     */
    fun setDisabledState() {
        backgroundView.backgroundTintList = resources.getColorStateList(R.color.g_r_a_y200, null)
        descTextView.setTextColor(resources.getColor(R.color.g_r_a_y500, null))
        isClickable = false
        backgroundView.setOnClickListener(null)
    }
}
