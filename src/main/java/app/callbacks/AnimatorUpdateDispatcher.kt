/*
 * Routes each value animator tick to one of three targets chosen by kind: 0 scales a BannerMapper
 * icon on both axes, 1 fades an InteractiveBottomTabEntity icon, and any other kind redraws a
 * CircleProgressView arc. A target that does not match its kind fails the cast.
 */
package app.callbacks

import android.animation.ValueAnimator
import com.evnetra.app.core.views.common.CircleProgressView

class AnimatorUpdateDispatcher(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val delegate = target as BannerMapper
                val scale = animation.animatedValue as Float
                val iconView = delegate.iconView
                iconView.scaleX = scale
                iconView.scaleY = scale
            }
            1 -> {
                val delegate = target as InteractiveBottomTabEntity
                val alpha = animation.animatedValue as Float
                delegate.iconView.alpha = alpha
            }
            else -> {
                val view = target as CircleProgressView
                // A value that is not a Float falls back to the stored progress, so progress 25
                // gives a sweep of 25 * 360 / 100 = 90 degrees.
                val value = animation.animatedValue as? Float
                // Progress is a percentage; turn it into degrees of the circle.
                view.sweepAngle = (value ?: view.progress) * 360.0f / 100
                view.invalidate()
            }
        }
    }
}
