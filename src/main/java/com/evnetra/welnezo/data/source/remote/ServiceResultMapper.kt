/*
 * Rx mapper, run for its side effect, that stores the user info from a PurchaseCoinMutation
 * response into apiService.cache and returns Unit.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.PurchaseCoinMutation

internal class ServiceResultMapper(private val apiService: ApiServiceImpl) : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Unit> {
    override fun apply(t: ApolloResponse<*>) {
        (t.data!! as PurchaseCoinMutation.Data).run {
            with(purchaseCoinV3.user.userInfoDto) {
                apiService.cache.setUser(this)
            }
        }
    }
}
