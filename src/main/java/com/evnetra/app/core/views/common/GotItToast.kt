/*
 * Draws one rounded, translucent dark pill with an optional image, a name and a signed count,
 * centred in a frame with small vertical padding, and can remove itself after a fixed delay. The
 * pill is built in a property initializer from the constructor's item, before the init block adds
 * it to the frame, and startHide schedules the dismissal at most once.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.floatDpToPx

/**
 * One item change of a [GotItToastLayout]: the item's image, its name and the signed count, e.g. "+1" for an item
 * got and "-1" for one used. [startHide] hides it after a while, once.
 */
class GotItToast(context: Context, val item: GotItToastItem) : FrameLayout(context) {

    enum class GotItToastType { ADD_ITEM, USE_ITEM }

    @JvmField
    var isShowing = true

    private var hideStarted = false

    private val toastContainer: View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val horizontal = context.floatDpToPx(16f)
        val vertical = context.floatDpToPx(10f)
        setPadding(horizontal, vertical, horizontal, vertical)
        background = GradientDrawable().apply {
            // Alpha 204 of 255 gives black at 80% opacity.
            setColor(Color.argb(204, 0, 0, 0))
            cornerRadius = context.floatDpToPx(8f).toFloat()
        }
        // Without a URL no image view is added at all, so the name starts the pill.
        if (item.imageUrl != null) {
            val size = context.floatDpToPx(24f)
            val image = ImageView(context)
            addView(image, LinearLayout.LayoutParams(size, size).apply { marginEnd = context.floatDpToPx(8f) })
            Glide.with(image).load(item.imageUrl).into(image)
        }
        addView(label(context, item.text))
        // Only positive counts get a plus: 3 gives "+3", 0 gives "0" and -2 gives "-2".
        val count = if (item.itemIncrease > 0) "+${item.itemIncrease}" else item.itemIncrease.toString()
        addView(label(context, count), LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { marginStart = context.floatDpToPx(6f) })
    }

    /**
     * Runs after toastContainer's initializer because Kotlin runs initializers and init blocks in
     * declaration order.
     */
    init {
        addView(toastContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val margin = context.floatDpToPx(4f)
        setPadding(0, margin, 0, margin)
    }

    /** Hides the toast [DISPLAY_MILLIS] ms from now, then calls [onHidden]; later calls do nothing. */
    fun startHide(onHidden: () -> Unit) {
        // The flag keeps repeated calls from posting a second dismissal.
        if (hideStarted) return
        hideStarted = true
        postDelayed(GotItToastDismissTask(this, onHidden), DISPLAY_MILLIS)
    }

    companion object {
        const val DISPLAY_MILLIS = 2000L

        /**
         * Lets other code reach the pill, which is private to this class.
         */
        @JvmStatic
        fun getToastContainer(toast: GotItToast): View = toast.toastContainer

        private fun label(context: Context, text: String) = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }
}
