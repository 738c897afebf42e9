/*
 * Retries loading the app notice by calling getAppNotice again.
 */
package com.evnetra.welnezo

internal suspend fun MainViewModel.retryGetAppNotice() {
    getAppNotice()
}
