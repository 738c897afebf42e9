package com.evnetra.app.ui.list.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list, in pixels: [itemInterval] between neighbouring items, [paddingStart] before the first
 * and [paddingEnd] after the last along the list's direction, [crossStart] and [crossEnd] on both sides of every
 * item across it.
 */
class IntervalItemDecoration(
    private val itemInterval: Int = 0,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val crossStart: Int = 0,
    private val crossEnd: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        val before = if (position == 0) paddingStart else itemInterval
        val after = if (position == last) paddingEnd else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.set(before, crossStart, after, crossEnd)
        } else {
            outRect.set(crossStart, before, crossEnd, after)
        }
    }
}
