package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetUserQuery
import com.apollographql.apollo3.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

internal class CachedQuerySupplier(
    private val useCache: Boolean,
    private val apiService: ApiServiceImpl
) : Supplier<Any> {

    override fun get(): Any {
        // The cached user is used only when useCache is true and currentUser is set; otherwise
        // this falls through to a new GetUserQuery.
        if (useCache) {
            val currentUser = PlayScriptManager.currentUser
            if (currentUser != null) {
                return Observable.just(currentUser)
            }
        }

        val query = GetUserQuery()
        return Rx3Apollo.single(apiService.apolloClient.query(query))
            .toObservable()
            .doOnNext(ApolloResponseReporter)
            .map(UserDataMapper(apiService))
    }
}
