/*
 * Rx mapper that turns any ApolloResponse into Unit, dropping its data and errors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

internal object DiscardToUnitMapper3 : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Unit> {
    override fun apply(t: ApolloResponse<*>) = Unit
}
