package com.evnetra.app.ui.list.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.utils.GridItemDecorationNotSupportedLayoutManager

/**
 * Even spacing between the cells of a grid, in pixels: [margin] between columns and between rows. The first
 * [spanCount] items have no space above them, and the last item gets [bottomMargin] below it. Only a
 * GridLayoutManager is supported.
 */
class GridItemDecoration(
    private val margin: Int,
    private val spanCount: Int,
    private val bottomMargin: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
            ?: throw GridItemDecorationNotSupportedLayoutManager()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val columns = layoutManager.spanCount
        val column = layoutManager.spanSizeLookup.getSpanIndex(position, columns)
        outRect.left = column * margin / columns
        outRect.right = margin - (column + 1) * margin / columns
        outRect.top = if (position < spanCount) 0 else margin
        outRect.bottom = if (position == state.itemCount - 1) bottomMargin else 0
    }
}
