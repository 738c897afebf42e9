/*
 * Serves two roles: as a Consumer it hands responses to checkResponseErrors, and as a Function it
 * returns strings unchanged.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object StringResponseConsumer : io.reactivex.rxjava3.functions.Consumer<ApolloResponse<*>>, io.reactivex.rxjava3.functions.Function<String, String> {
    override fun accept(response: ApolloResponse<*>) = checkResponseErrors(response)

    override fun apply(it: String): String = it
}
