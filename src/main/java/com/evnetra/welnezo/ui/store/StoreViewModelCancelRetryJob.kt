/*
 * Cancels any pending retry job; does nothing when none is stored.
 */
package com.evnetra.welnezo.ui.store

internal fun StoreViewModel.cancelRetryJob() {
    retryJob?.cancel()
}
