package com.evnetra.app.core.views.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evnetra.app.core.utils.floatDpToPx

/**
 * One message of an [ActionToastLayout]: the text in a dark rounded box. [type] is the script's toast option the
 * message came with. [startHide] hides it after a while, once; the layout then removes it and shows the next.
 */
class ActionToast(context: Context, val type: Int, text: String) : FrameLayout(context) {

    @JvmField
    var isShowing = true

    private var hideStarted = false

    private val toastContainer: View = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        val horizontal = context.floatDpToPx(16f)
        val vertical = context.floatDpToPx(10f)
        setPadding(horizontal, vertical, horizontal, vertical)
        background = GradientDrawable().apply {
            setColor(Color.argb(204, 0, 0, 0))
            cornerRadius = context.floatDpToPx(8f).toFloat()
        }
    }

    init {
        addView(toastContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val margin = context.floatDpToPx(4f)
        setPadding(0, margin, 0, margin)
    }

    /** Hides the toast [DISPLAY_MILLIS] ms from now, then calls [onHidden]; later calls do nothing. */
    fun startHide(onHidden: () -> Unit) {
        if (hideStarted) return
        hideStarted = true
        postDelayed(ActionToastDismissTask(this, onHidden), DISPLAY_MILLIS)
    }

    companion object {
        const val DISPLAY_MILLIS = 2000L

        @JvmStatic
        fun getToastContainer(toast: ActionToast): View = toast.toastContainer
    }
}
