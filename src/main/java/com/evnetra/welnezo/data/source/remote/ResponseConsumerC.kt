/*
 * An Rx consumer whose only action is to run checkResponseErrors on each Apollo response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Consumer

object ResponseConsumerC : Consumer<ApolloResponse<*>> {

    override fun accept(response: ApolloResponse<*>) {
        checkResponseErrors(response)
    }
}
