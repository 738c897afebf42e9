package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.d_2
import fragment.UserFragment
import graphql.SubscribeCoinMutation

internal class ApiServiceSaveMapper(private val apiService: ApiServiceImpl) :
    ci.d_2<d_2<SubscribeCoinMutation.Data>, Unit> {
    /**
     * This returns Unit and only writes to the cache. A null c throws IllegalStateException before
     * anything is saved.
     */
    override fun apply(it: d_2<SubscribeCoinMutation.Data>) {
        val user: UserFragment = checkNotNull(it.c).subscribeCoin.result.user
        apiService.cache.saveUser(user)
    }
}
