/*
 * Posts false to withdrawResult once the withdrawal flow ends, whether it succeeded, failed or was
 * cancelled.
 */
package com.evnetra.welnezo.ui.withdrawal

import event.Event

internal class WithdrawOnComplete(private val model: WithdrawalViewModel) {
    suspend operator fun invoke(cause: Throwable?) {
        model.withdrawResult.setValue(Event(false))
    }
}
