/*
 * Calling an instance suspends on impl.getHomeMainTabFavoriteSection and returns that call's
 * result.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.CoroutineScope

class FavoriteStoriesLambda(
    private val impl: ApiServiceImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) = impl
        .getHomeMainTabFavoriteSection()
}
