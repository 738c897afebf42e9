/*
 * Builds a row of dot ImageViews and marks one as focused. setIndicators rebuilds the children,
 * stores each generated id in indicatorIds in child order, and joins the dots into a packed
 * horizontal chain centred in the parent. setFocusIndex then restyles the child at each position,
 * so the children and indicatorIds must stay in step.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R

class DotPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Both shape ids are read only when dots are drawn, so changing them affects later
     * setIndicators or setFocusIndex calls only.
     */
    var focusedShapeId = R.drawable.shape_indicator_dot_focused
    var dimShapeId = R.drawable.shape_indicator_dot_dim
    val indicatorIds = ArrayList<Int>()

    fun setFocusIndex(index: Int) {
        // Indices at or past the dot count are ignored; e.g. with 3 dots and index 1, child 1
        // turns focused and children 0 and 2 turn dim.
        if (indicatorIds.size > index) {
            indicatorIds.forEachIndexed { i, imgId ->
                if (index == i) {
                    (getChildAt(i) as ImageView).setImageResource(focusedShapeId)
                } else {
                    (getChildAt(i) as ImageView).setImageResource(dimShapeId)
                }
            }
        }
    }

    fun setIndicators(size: Int) {
        removeAllViews()
        indicatorIds.clear()
        for (i in 0 until size) {
            val view = ImageView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                id = View.generateViewId()

                // 기본 shape
                if (childCount == 0) {
                    // childCount here is the layout's, read before the new dot is added, so only
                    // the first dot starts focused.
                    setImageResource(focusedShapeId)
                } else {
                    setImageResource(dimShapeId)
                }

                // 양쪽 패딩 2dp씩
                setPadding(
                    context.floatDpToPx(2f),
                    0,
                    context.floatDpToPx(2f),
                    0
                )
            }
            indicatorIds.add(view.id)
            addView(view)

            // 제약조건
            val set = ConstraintSet()
            set.clone(this)

            // A count of one after addView means this is the first dot, pinned to the parent's
            // left; later dots are linked both ways to the previous child.
            if (childCount == 1) {
                set.connect(view.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            } else {
                val lastViewId = getChildAt(childCount - 2).id
                set.connect(view.id, ConstraintSet.LEFT, lastViewId, ConstraintSet.RIGHT)
                set.connect(lastViewId, ConstraintSet.RIGHT, view.id, ConstraintSet.LEFT)
            }

            set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(view.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

            if (indicatorIds.size > 1) {
                set.createHorizontalChain(
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                    indicatorIds.toIntArray(), null, ConstraintSet.CHAIN_PACKED
                )
            }

            set.applyTo(this)

            // Recomputed after every dot, so a single dot leaves the indicator GONE while two or
            // more make it VISIBLE.
            visibility = if (childCount > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}
