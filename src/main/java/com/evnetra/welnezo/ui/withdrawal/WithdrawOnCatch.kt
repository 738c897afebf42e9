package com.evnetra.welnezo.ui.withdrawal

internal class WithdrawOnCatch {
    /**
     * Cancellation passes through catch, so only upstream failures arrive here.
     */
    suspend operator fun invoke(cause: Throwable) {
        // Failures are swallowed; the completion handler has already posted the result.
    }
}
