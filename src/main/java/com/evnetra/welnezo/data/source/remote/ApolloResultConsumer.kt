/*
 * Sends each Apollo response to checkResponseErrors; being a Consumer, it gives nothing back.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Consumer

object ApolloResultConsumer : Consumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
