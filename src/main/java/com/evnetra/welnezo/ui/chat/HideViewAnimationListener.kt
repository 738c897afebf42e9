/*
 * Animation listener that hides the fragment's top stub when a hide animation ends. The stub stays
 * visible while the animation runs, and start and repeat do nothing.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import android.view.animation.Animation

class HideViewAnimationListener(val fragment: BaseChatFragment<BaseChatViewModel>) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        fragment.chatBinding.stubTop.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
