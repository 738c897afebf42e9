/*
 * Waits timeout milliseconds, then clears the timer flag and locks the content; cancelling during
 * the delay skips both.
 */
package com.evnetra.welnezo.ui.chat

import kotlinx.coroutines.delay

internal suspend fun BaseChatFragment<BaseChatViewModel>.baseChatFragmentObserveUi34(timeout: Long) {
    delay(timeout)
    viewModel.isTimerActive.set(false)
    viewModel.refreshLockState(isLockContent = true, isViewDetail = false)
}
