package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.d_2
import app.graphql.operation.PurchaseSkipAdsMutation

object ResponseFieldMapper :
    ci.d_2<d_2<PurchaseSkipAdsMutation.Data>, Any?> {
    override fun apply(it: d_2<PurchaseSkipAdsMutation.Data>): Any? {
        // A null c throws IllegalStateException. A null result is returned as it is.
        return checkNotNull(it.c).purchaseSkipAds.result
    }
}
