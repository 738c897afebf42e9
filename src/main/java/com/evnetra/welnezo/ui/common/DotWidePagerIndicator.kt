/*
 * Pads itself with the default side-padding dimension plus an 18dp bottom inset, then restyles its
 * child ImageViews so the one at the given index uses the focused expand-menu drawable and the
 * rest use the dim one.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R

class DotWidePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val indicatorIds = ArrayList<Int>()

    init {
        context.resources.getDimension(R.dimen.default_side_padding).toInt().let {
            setPadding(it, 0, it, context.floatDpToPx(18f))
        }
    }

    fun setFocusIndex(index: Int) {
        // Runs only when index is below the size of indicatorIds, and assumes child i lines up
        // with entry i.
        if (indicatorIds.size > index) {
            indicatorIds.forEachIndexed { i, imgId ->
                if (index == i) {
                    (getChildAt(i) as ImageView).setImageResource(R.drawable.shape_expand_menu_indicator_focused)
                } else {
                    (getChildAt(i) as ImageView).setImageResource(R.drawable.shape_expand_menu_indicator_dim)
                }
            }
        }
    }


}
