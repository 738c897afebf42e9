/*
 * Rx mapper that turns any ApolloResponse into Unit, ignoring its content.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

internal object UnitMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Unit> {
    override fun apply(t: ApolloResponse<*>) = Unit
}
