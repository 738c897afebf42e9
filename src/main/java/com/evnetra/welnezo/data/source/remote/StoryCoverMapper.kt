/*
 * Runs checkResponseErrors on each Apollo response; as a Consumer, it produces no mapped value.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Consumer

object StoryCoverMapper : Consumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
