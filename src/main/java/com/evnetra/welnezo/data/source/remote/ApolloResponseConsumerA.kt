/*
 * RxJava Consumer that passes each Apollo response, whatever its data type, to checkResponseErrors
 * and returns nothing.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Consumer

object ApolloResponseConsumerA : Consumer<ApolloResponse<*>> {
    override fun accept(t: ApolloResponse<*>) {
        t.checkResponseErrors()
    }
}
