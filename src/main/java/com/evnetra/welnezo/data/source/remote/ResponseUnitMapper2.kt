/*
 * Maps any Apollo response to Unit without reading its data or errors.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function

object ResponseUnitMapper2 : Function<ApolloResponse<*>, Unit> {
    override fun apply(it: ApolloResponse<*>) = Unit
}
