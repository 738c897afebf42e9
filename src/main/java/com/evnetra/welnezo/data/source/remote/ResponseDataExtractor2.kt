/*
 * Maps a purchase-product mutation response to its purchaseProduct.result; the !! makes a response
 * without data throw a NullPointerException.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.PurchaseProductMutation
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function

object ResponseDataExtractor2 : Function<ApolloResponse<PurchaseProductMutation.Data>, Any?> {
    override fun apply(it: ApolloResponse<PurchaseProductMutation.Data>): Any? {
        return it.data!!.purchaseProduct.result
    }
}
