/*
 * Animates a row of child views by enabling one at a time. selectNext enables only the child at
 * selectedIndex, advances the index and reposts itself every 500 ms. Becoming visible restarts the
 * loop, and becoming hidden or detached removes the pending callback to stop it.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.evnetra.welnezo.R

class SelectAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val SELECT_ANIMATION_PERIOD_MS = 500L

        private const val INITIAL_INDEX = 0
    }

    private var selectedIndex = INITIAL_INDEX

    private val animationRunnable = Runnable {
        selectNext()
    }

    init {
        inflate(context, R.layout.select_animation_view, this)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        // All children start disabled until the first selectNext.
        getChildCount().also { count ->
            (0 until count).forEach {
                getChildAt(it).isEnabled = false
            }
        }
    }

    fun selectNext() {
        getChildCount().also { count ->
            (0 until count).forEach {
                getChildAt(it).isEnabled = (it == selectedIndex)
            }
        }
        // The index wraps at 3 whatever the child count, cycling 0, 1, 2; for example, 2 becomes
        // 0.
        selectedIndex = (selectedIndex + 1) % 3
        postDelayed(animationRunnable, SELECT_ANIMATION_PERIOD_MS)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(animationRunnable)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> {
                // Removing the pending runnable first keeps a second loop from running beside the
                // current one.
                removeCallbacks(animationRunnable)
                selectNext()
            }
            else -> {
                removeCallbacks(animationRunnable)
            }
        }
    }
}
