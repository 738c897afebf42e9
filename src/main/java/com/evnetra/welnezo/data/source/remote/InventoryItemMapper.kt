/*
 * Rx mapper that turns a FetchAllUserItemsQuery response into a list of InventoryItemDto, one per
 * fetched item, in the same order.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.InventoryItemDto
import app.graphql.operation.FetchAllUserItemsQuery

internal object InventoryItemMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, List<InventoryItemDto>> {
    override fun apply(t: ApolloResponse<*>) = (t.data!! as FetchAllUserItemsQuery.Data).run {
        fetchAllUserItems.map {
            // A null displayName falls back to itemName, and itemName is also passed on its own as
            // the last argument.
            InventoryItemDto(
                it.itemId,
                it.displayName ?: it.itemName,
                it.imageLink,
                it.desc,
                it.numOfItems,
                it.isHidden,
                it.itemName
            )
        }
    }
}
