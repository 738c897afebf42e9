package com.evnetra.welnezo.ui.chat

import android.view.View
import android.view.animation.Animation
import com.evnetra.welnezo.test.StoryTestRegistry
import constants.AUTO_SCROLL_DELAY

class ModalHideAnimationListener(
	val fragment: BaseChatFragment<*>,
) : Animation.AnimationListener {
	override fun onAnimationStart(animation: Animation?) {
	}

	/**
	 * The modal is hidden and system bars restored first, then a click plus chat resume is posted
	 * on the modal view.
	 */
	override fun onAnimationEnd(animation: Animation?) {
		fragment.binding.fullScreenModalStub.visibility = View.GONE
		fragment.showSystemBars()
		fragment.fullScreenModalBaseView.run {
			// The registry must be loaded before it is asked whether a story test runs.
			StoryTestRegistry.isStoryTestEnabled()
			// Almost no delay while a story test is running
			postDelayed(PerformClickRunnable(fragment), if (StoryTestRegistry.isStoryTestRunning()) 1L else AUTO_SCROLL_DELAY)
		}
	}

	override fun onAnimationRepeat(animation: Animation?) {
	}

	/**
	 * Clicks the modal before resuming, so the click is handled first.
	 */
	class PerformClickRunnable(val fragment: BaseChatFragment<*>) : Runnable {
		override fun run() {
			fragment.fullScreenModalBaseView.performClick()
			fragment.viewModel.resumeChat()
		}
	}
}
