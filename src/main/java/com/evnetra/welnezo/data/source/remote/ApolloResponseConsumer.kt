/*
 * Hands every Apollo response to checkResponseErrors and returns no value, as RxJava Consumers do.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Consumer

object ApolloResponseConsumer : Consumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
