/*
 * RxJava Consumer that casts each value to ApolloResponse and passes it to checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.functions.Consumer
import com.apollographql.apollo3.api.ApolloResponse

object ApolloCacheStore : Consumer<Any> {
    override fun accept(value: Any) {
        val v = value as ApolloResponse<*>
        checkResponseErrors(v)
    }
}
