/*
 * Rx mapper that stores the user returned by a PurchasePackage mutation in the cache and yields
 * Unit.
 */
package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.PurchasePackageMutation

class UserCacheMapper(
    val impl: ApiServiceImpl,
) : Function<ApolloResponse<PurchasePackageMutation.Data>, Unit> {

    override fun apply(t: ApolloResponse<PurchasePackageMutation.Data>) {
        // Null data throws NullPointerException before the cache is touched.
        t.data!!.run {
            val user = purchasePackage.user.userInfoDto
            impl.cache.setUser(user)
        }
    }
}
