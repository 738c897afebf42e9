/*
 * Starts loading user history stories in a child coroutine and returns its Job without waiting.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchUserHistoryStories(apiService: ApiServiceImpl) = launch {
    apiService.loadUserHistoryStories()
}
