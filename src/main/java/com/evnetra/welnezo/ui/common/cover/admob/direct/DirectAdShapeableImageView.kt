/*
 * An image view that calls onFullyVisibleListener the first time it scrolls fully into view inside
 * its nearest RecyclerView ancestor, once per bannerIndex. It adds its scroll listener on attach.
 * On detach it removes that listener and clears the callback.
 */
package com.evnetra.welnezo.ui.common.cover.admob.direct

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView

class DirectAdShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ShapeableImageView(context, attrs, defStyle) {

    // Nearest RecyclerView among the ancestors, if any
    private val parentRvLazy = lazy {
        var parentView = parent as? View
        while (parentView != null && parentView !is RecyclerView) {
            parentView = parentView.parent as? View
        }
        parentView as? RecyclerView
    }
    /**
     * Resolved on first attach and then cached, so a later move under a different RecyclerView
     * keeps the first result.
     */
    private val parentRv by parentRvLazy

    var onFullyVisibleListener: (() -> Unit)? = null
    var bannerIndex: Int? = null
    /**
     * A false entry means the callback already fired for that index. A null index is a valid key
     * shared by views without one.
     */
    val checkMap = mutableMapOf<Int?, Boolean>()

    var setOnScrollChangeListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val target = this@DirectAdShapeableImageView
                val targetRect = Rect()
                target.getGlobalVisibleRect(targetRect)
                val parentRect = Rect()
                target.parentRv?.getGlobalVisibleRect(parentRect)
                // The visible rect must keep the full view height and lie inside the
                // RecyclerView's visible rect. For example, a 300px view clipped to 120px fails
                // the check.
                val isFullyVisible = targetRect.bottom - targetRect.top == height &&
                    parentRect.contains(targetRect)
                // Marking false before invoking stops later scroll events from firing again for
                // the same index.
                if ((checkMap[bannerIndex] == null || checkMap[bannerIndex] == true) && isFullyVisible) {
                    checkMap[bannerIndex] = false
                    onFullyVisibleListener?.invoke()
                }
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        parentRv?.addOnScrollListener(setOnScrollChangeListener)
    }

    override fun onDetachedFromWindow() {
        parentRv?.removeOnScrollListener(setOnScrollChangeListener)
        // The callback is cleared here, so after reattaching it has to be set again through
        // setAttachedListener.
        onFullyVisibleListener = null
        super.onDetachedFromWindow()
    }

    fun setAttachedListener(listener: () -> Unit) {
        this.onFullyVisibleListener = listener
    }
}
