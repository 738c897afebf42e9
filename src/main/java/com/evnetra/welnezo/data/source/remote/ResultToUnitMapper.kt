/*
 * Rx mapper that discards any ApolloResponse and yields Unit, keeping only the fact that a
 * response arrived.
 */
package com.evnetra.welnezo.data.source.remote

import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.api.ApolloResponse

internal object ResultToUnitMapper : Function<ApolloResponse<*>, Unit> {

    override fun apply(t: ApolloResponse<*>) {
        // noop
    }
}
