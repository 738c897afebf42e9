/*
 * Closes the full-screen modal when it is tapped, in the way `transition` asks for. Fade and Zoom
 * animate the modal image over `delay` milliseconds and leave the rest to
 * `ModalHideAnimationListener`. None hides the bottom stub, shows the system bars and posts
 * `SendViewModelRunnable` on the base view. Every style, including unhandled ones, ends by
 * removing the base view's click listener.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.ui.binding.ChatScreenBinding
import com.evnetra.welnezo.test.StoryTestRegistry
import com.evnetra.welnezo.usecase.entities.TransitionStyle
import constants.AUTO_SCROLL_DELAY

class HideTransitionClickListener(
    val transition: TransitionStyle,
    val fragment: BaseChatFragment<*>,
    val delay: Long,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Built on every click, but attached only in the Fade and Zoom branches.
        val animationListener = ModalHideAnimationListener(fragment)
        when (transition) {
            TransitionStyle.Fade -> {
                val fadeOut = AlphaAnimation(1f, 0f).apply {
                    duration = delay
                    setAnimationListener(animationListener)
                }
                fragment.fullScreenModalImage.startAnimation(fadeOut)
            }
            TransitionStyle.Zoom -> {
                // Shrinks both axes from full size to zero around the view's center, given as a
                // pivot of 0.5 of its own size.
                val shrinkAnim = ScaleAnimation(
                    1f, 0f,
                    1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = delay
                    setAnimationListener(animationListener)
                }
                fragment.fullScreenModalImage.startAnimation(shrinkAnim)
            }
            TransitionStyle.None -> {
                val binding = fragment.binding
                (checkNotNull(binding) as ChatScreenBinding).stubBottom.visibility = View.GONE
                fragment.showSystemBars()
                val baseView = fragment.fullScreenModalBaseView
                StoryTestRegistry.isStoryTestEnabled()
                // While a story test is running, the hide waits 1 ms instead of
                // AUTO_SCROLL_DELAY.
                val hideDelay = if (StoryTestRegistry.isStoryTestRunning()) 1L else AUTO_SCROLL_DELAY
                baseView.postDelayed(SendViewModelRunnable(fragment), hideDelay)
            }
            else -> {}
        }
        // With the listener cleared, a second tap on the base view does nothing while the hide is
        // under way.
        fragment.fullScreenModalBaseView.setOnClickListener(null)
    }
}
