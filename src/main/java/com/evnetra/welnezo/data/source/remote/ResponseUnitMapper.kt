/*
 * Maps any response to Unit, ignoring its contents and never inspecting errors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse

object ResponseUnitMapper : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, Unit> {
    override fun apply(it: ApolloResponse<*>) {}
}
