/*
 * Rx mapping function that reads the user fragment under subscribeCoin.result from a
 * SubscribeCoinMutation response and saves it through the service's cache.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import fragment.UserFragment
import graphql.SubscribeCoinMutation

internal class ApiServiceSaveMapper(private val apiService: ApiServiceImpl) :
    io.reactivex.rxjava3.functions.Function<ApolloResponse<SubscribeCoinMutation.Data>, Unit> {
    override fun apply(it: ApolloResponse<SubscribeCoinMutation.Data>) {
        // checkNotNull throws IllegalStateException when it.c is null, so nothing is saved.
        val user: UserFragment = checkNotNull(it.c).subscribeCoin.result.user
        apiService.cache.saveUser(user)
    }
}
