/*
 * A RecyclerView that draws its vertical fade only along the bottom edge.
 */
package com.evnetra.app.core.views.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BottomFadingRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * Returns the fade length rather than a scroll-based fraction, so the bottom fade does not
     * depend on scroll position.
     */
    override fun getBottomFadingEdgeStrength(): Float {
        return verticalFadingEdgeLength.toFloat()
    }

    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }
}
