package com.evnetra.welnezo.data.source.remote

import client.ApolloQueryCall
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.observable.d_2
import io.reactivex.rxjava3.internal.operators.observable.k_2
import queries.ItemListQuery
import rxclient.RxGraphqlCalls

internal class QueryObservableSupplier(private val apiService: ApiServiceImpl) : Supplier<Any> {

    /**
     * Each get() builds a fresh ApolloQueryCall for ItemListQuery, so nothing is reused between
     * calls.
     */
    override fun get(): Any {

        return k_2(
            d_2(
                RxGraphqlCalls.single(ApolloQueryCall(apiService.apolloClient, ItemListQuery()))
                    .toObservable(),
                ErrorCheckConsumer3
            ),
            ItemListMapper
        )
    }
}
