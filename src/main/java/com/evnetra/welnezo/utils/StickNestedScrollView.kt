package com.evnetra.welnezo.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that pins its header view at the top once the content has scrolled past the
 * header's own position, and tells the listeners when the header sticks and when it is freed.
 */
class StickNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var header: View? = null
    private var stickListener: (View) -> Unit = {}
    private var freeListener: (View) -> Unit = {}
    private var stuck = false

    fun setHeader(view: View) {
        header = view
    }

    fun setStickListener(listener: (View) -> Unit) {
        stickListener = listener
    }

    fun setFreeListener(listener: (View) -> Unit) {
        freeListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val view = header ?: return
        val shouldStick = t > view.top
        view.translationY = if (shouldStick) (t - view.top).toFloat() else 0f
        if (shouldStick != stuck) {
            stuck = shouldStick
            if (shouldStick) stickListener(view) else freeListener(view)
        }
    }
}
