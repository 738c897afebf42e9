/*
 * Posts true to withdrawResult before the withdrawal flow emits anything.
 */
package com.evnetra.welnezo.ui.withdrawal

import event.Event

internal class WithdrawOnStart(private val model: WithdrawalViewModel) {
    suspend operator fun invoke() {
        model.withdrawResult.setValue(Event(true))
    }
}
