package com.evnetra.welnezo.data.source.remote

import client.ApolloQueryCall
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.observable.d_2
import io.reactivex.rxjava3.internal.operators.observable.k_2
import queries.CurrentUserQuery
import rxclient.RxGraphqlCalls

internal class CachedQuerySupplier(
    private val useCache: Boolean,
    private val apiService: ApiServiceImpl
) : Supplier<Any> {

    override fun get(): Any {
        // The cached user is used only when useCache is true and currentUser is set; otherwise
        // this falls through to a new CurrentUserQuery.
        if (useCache) {
            val currentUser = PlayScriptManager.currentUser
            if (currentUser != null) {
                return Observable.just(currentUser)
            }
        }

        val query = CurrentUserQuery()
        return k_2(
            d_2(
                RxGraphqlCalls.single(ApolloQueryCall(apiService.apolloClient, query))
                    .toObservable(),
                ApolloResponseReporter
            ),
            UserDataMapper(apiService)
        )
    }
}
