/*
 * Reacts to the end of a chat animation by showing the full-screen modal image. Unless auto-scroll
 * is STOP, it also clicks the modal base view to move the chat on.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import android.view.animation.Animation
import com.evnetra.welnezo.state.AutoScrollState

class AutoScrollAnimationListener(val fragment: BaseChatFragment<*>) : Animation.AnimationListener {
	override fun onAnimationStart(animation: Animation?) {
	}

	override fun onAnimationEnd(animation: Animation?) {
		fragment.fullScreenModalImage.visibility = View.VISIBLE
		if (fragment.viewModel.autoScrollState.value != AutoScrollState.STOP) {
			fragment.fullScreenModalBaseView.performClick()
		}
	}

	override fun onAnimationRepeat(animation: Animation?) {
	}
}
