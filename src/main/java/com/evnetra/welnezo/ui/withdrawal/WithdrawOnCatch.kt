package com.evnetra.welnezo.ui.withdrawal

import com.evnetra.welnezo.R
import event.Event

internal class WithdrawOnCatch(private val model: WithdrawalViewModel) {
    /**
     * Cancellation passes through catch, so only upstream failures arrive here.
     */
    suspend operator fun invoke(cause: Throwable) {
        // The completion handler has already posted the result; the failure goes to the screen.
        model.mutableWithdrawError.value = Event(R.string.common_toast_title_error)
    }
}
