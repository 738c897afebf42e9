/*
 * Rx mapper that casts the data to ItemListQuery.Data and returns the itemDto of each entry in
 * items.list, in order.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ItemListQuery

internal object ItemListMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, List<Any>> {
    override fun apply(t: ApolloResponse<*>) = (t.data!! as ItemListQuery.Data).run {
        items.list.map { it.itemDto }
    }
}
