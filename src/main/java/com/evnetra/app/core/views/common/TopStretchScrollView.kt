/*
 * When the view is pulled down while at the top, targetView's height grows by the pull distance.
 * On release, it animates back over 300 ms to the height it had before the pull. baseHeight holds
 * that original height, pullDelta the current downward distance, and touchStartY the pull's start
 * point, where -1 means no pull. Every event still reaches NestedScrollView, so normal scrolling
 * continues. Without a targetView, the view behaves as a plain NestedScrollView.
 */
package com.evnetra.app.core.views.common

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView

/**
 * pull하면 지정한 뷰가 늘어나면서 스크롤하는 뷰
 *
 */
class TopStretchScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs, 0) {

    private companion object {
        const val INITIAL_STATE = 0
    }

    var targetView: View? = null
    private var touchStartY = -1f
    var baseHeight = INITIAL_STATE
    private var pullDelta = INITIAL_STATE
    private var heightAnimator: ValueAnimator? = null

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return targetView?.let { targetView ->

            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // A new touch stops any running shrink animation, so it cannot fight the new
                // gesture.
                heightAnimator?.cancel()
                heightAnimator = null
                val baseHeight = baseHeight
                // If a base height is still recorded, the target snaps back to it.
                if (baseHeight != INITIAL_STATE) {
                    targetView.updateLayoutParams {
                        height = baseHeight
                    }
                }
            }

            // Any event can set the start point while the view is at the top and no pull is
            // active, so a drag that reaches the top mid-gesture starts its pull there.
            if (scrollY == INITIAL_STATE && touchStartY == -1f) {
                touchStartY = motionEvent.y
            } else if (motionEvent.action == MotionEvent.ACTION_MOVE && touchStartY != -1f) {
                // Upward movement is clamped to 0. With a start of 100, a y of 160 gives 60 and a
                // y of 80 gives 0.
                pullDelta = (motionEvent.y - touchStartY).coerceAtLeast(0f).toInt()
                if (pullDelta >= INITIAL_STATE) {
                    // The unstretched height is captured once per pull, and every later move
                    // stretches from it.
                    if (baseHeight == INITIAL_STATE) {
                        baseHeight = targetView.height
                    }

                    when {
                        (baseHeight == INITIAL_STATE) -> {
                            // The target still has zero height, so nothing is stretched and the
                            // event goes straight to the scroll view.
                            return@let super.onTouchEvent(motionEvent)
                        }
                        (pullDelta == INITIAL_STATE) -> {
                            targetView.updateLayoutParams {
                                height = baseHeight
                            }
                        }
                        else -> {
                            targetView.updateLayoutParams {
                                height = baseHeight + pullDelta
                            }
                        }
                    }
                }
            }

            if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {

                // Only a pull that actually grew the view triggers the animation from its current
                // height back to baseHeight.
                if (baseHeight != INITIAL_STATE && pullDelta != INITIAL_STATE) {
                    val currentHeight = targetView.height
                    val resetHeight = baseHeight
                    heightAnimator?.cancel()
                    heightAnimator = ValueAnimator.ofInt(currentHeight, resetHeight)
                        .setDuration(300L)
                        .apply {
                            addUpdateListener(
                                TopStretchAnimationListener(
                                    fallbackHeight = resetHeight,
                                    scrollView = this@TopStretchScrollView,
                                    view = targetView
                                )
                            )
                        }
                    heightAnimator?.start()
                    // Resetting both values lets the next pull capture a fresh base height.
                    pullDelta = INITIAL_STATE
                    baseHeight = INITIAL_STATE
                }
                // Cleared on every up or cancel, so each gesture starts its own pull.
                touchStartY = -1f
            }

            super.onTouchEvent(motionEvent)
        } ?: super.onTouchEvent(motionEvent)
    }
}
