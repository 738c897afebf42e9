/*
 * Passes each ApolloResponse it receives as an RxJava Consumer straight to checkResponseErrors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Consumer

object ApiServiceImplErrorConsumer : Consumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) = response.checkResponseErrors()
}
