/*
 * Rx mapper that casts the data to UpdateUserItemsMutation.Data and returns
 * updateUserItems.itemDto. Null data or a null updateUserItems throws NullPointerException.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.UpdateUserItemsMutation

internal object ExtractNestedDataMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Any> {
    override fun apply(t: ApolloResponse<*>) = (t.data!! as UpdateUserItemsMutation.Data).run {
        updateUserItems!!.itemDto
    }
}
