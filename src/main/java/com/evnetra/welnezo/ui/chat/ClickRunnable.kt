/*
 * Runnable that clicks the fragment's full-screen modal base view when it runs.
 */
package com.evnetra.welnezo.ui.chat

class ClickRunnable(val fragment: BaseChatFragment<*>) : Runnable {
	override fun run() {
		fragment.fullScreenModalBaseView.performClick()
	}
}
