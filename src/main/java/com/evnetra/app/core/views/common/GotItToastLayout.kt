/*
 * A vertical LinearLayout that stacks GotItToast views, one per showGotItToast call. It also
 * attaches a ToastAutoHideListener that runs on every layout change.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class GotItToastLayout(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs, DEFAULT_VALUE
) {

    init {
        orientation = LinearLayout.VERTICAL

        addOnLayoutChangeListener(ToastAutoHideListener())
    }

    /** Adds a toast for [item] below the ones shown. */
    fun showGotItToast(item: GotItToastItem) {
        addView(GotItToast(context, item))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
