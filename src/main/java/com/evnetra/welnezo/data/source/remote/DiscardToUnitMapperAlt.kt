/*
 * Function that turns any Apollo response into Unit and reads nothing from it.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function

object DiscardToUnitMapperAlt : Function<ApolloResponse<*>, Unit> {
    override fun apply(t: ApolloResponse<*>) {
    }
}
