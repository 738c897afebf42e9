package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.ItemListQuery
import com.apollographql.apollo3.rx3.Rx3Apollo
import io.reactivex.rxjava3.functions.Supplier

internal class QueryObservableSupplier(private val apiService: ApiServiceImpl) : Supplier<Any> {

    /**
     * Each get() builds a fresh call for ItemListQuery, so nothing is reused between
     * calls.
     */
    override fun get(): Any {

        return Rx3Apollo.single(apiService.apolloClient.query(ItemListQuery()))
            .toObservable()
            .doOnNext(ItemListErrorCheckConsumer)
            .map(ItemListMapper)
    }
}
