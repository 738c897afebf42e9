// Stand-in for Apollo Kotlin 3's Rx3 support (com.apollographql.apollo3.rx3.Rx3Apollo), which the registry does
// not serve: the call runs in kotlinx-coroutines-rx3's rxSingle.
package com.apollographql.apollo3.rx3

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

object Rx3Apollo {
    @JvmStatic
    fun <D : Operation.Data> single(call: ApolloCall<D>): Single<ApolloResponse<D>> = rxSingle { call.execute() }
}
