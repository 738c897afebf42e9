/*
 * Invoking starts getHomeMainTabGenerationSection as an async child of scope and returns a
 * Deferred without suspending.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UserAgeRecommendStoriesLambda(
    private val impl: ApiServiceImpl
) {
    operator fun invoke(scope: CoroutineScope) = scope.async {
        impl.getHomeMainTabGenerationSection()
    }
}
