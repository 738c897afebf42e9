/*
 * Invoking suspends on getHomeMainTabReadingSection with a null argument and returns its result.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.CoroutineScope

class UserHistoryStoriesLambda(
    private val impl: ApiServiceImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) = impl.
    getHomeMainTabReadingSection(null)
}
