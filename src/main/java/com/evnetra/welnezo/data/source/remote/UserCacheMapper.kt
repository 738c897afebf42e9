package com.evnetra.welnezo.data.source.remote

import ci.d_2
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.PurchasePackageMutation

class UserCacheMapper(
    val impl: ApiServiceImpl,
) : d_2<ApolloResponse<PurchasePackageMutation.Data>, Unit> {

    override fun apply(t: ApolloResponse<PurchasePackageMutation.Data>) {
        // Throws if data is null. Otherwise the cached user is replaced by the user returned from
        // the purchase.
        t.data!!.run {
            val user = purchasePackage.result.user
            impl.cache.setUser(user)
        }
    }
}
