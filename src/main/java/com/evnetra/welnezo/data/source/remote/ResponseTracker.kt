/*
 * Only forwards each response to checkResponseErrors; nothing is tracked or counted.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ResponseTracker : io.reactivex.rxjava3.functions.Consumer<ApolloResponse<*>> {
    override fun accept(response: ApolloResponse<*>) = checkResponseErrors(response)
}
