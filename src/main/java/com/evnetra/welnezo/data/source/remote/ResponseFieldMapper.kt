/*
 * Rx mapping function that extracts userPurchasedSkipAdsDto from a PurchaseSkipAdsMutation
 * response; checkNotNull throws IllegalStateException when data is null.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.PurchaseSkipAdsMutation

object ResponseFieldMapper :
    io.reactivex.rxjava3.functions.Function<ApolloResponse<PurchaseSkipAdsMutation.Data>, Any> {
    override fun apply(it: ApolloResponse<PurchaseSkipAdsMutation.Data>): Any {
        return checkNotNull(it.data).purchaseSkipAds.userPurchasedSkipAdsDto
    }
}
