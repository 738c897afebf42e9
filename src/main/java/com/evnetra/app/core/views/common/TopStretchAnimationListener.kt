/*
 * Sets a view's height from each Int value the animator produces, and uses fallbackHeight when the
 * value is not an Int.
 */
package com.evnetra.app.core.views.common

import android.animation.ValueAnimator
import android.view.View

class TopStretchAnimationListener(
    val fallbackHeight: Int,
    val scrollView: TopStretchScrollView,
    val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as? Int ?: fallbackHeight
        if (value == scrollView.baseHeight) {
            view.layoutParams.height = scrollView.baseHeight
            // Assigning layoutParams back to the view makes it request a new layout, so the
            // changed height takes effect.
            view.layoutParams = view.layoutParams
        } else {
            view.layoutParams.height = value
            view.layoutParams = view.layoutParams
        }
    }
}
