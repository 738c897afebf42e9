package com.evnetra.welnezo.ui.store

/**
 * Returns at once without retrying and without showing any message.
 */
internal suspend fun StoreViewModel.retryNotConsumedError(throwable: Throwable) {
    // Errors are ignored.
}
