/*
 * Ignores any Apollo response and yields Unit, for calls whose payload is not used.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function

object UnitResultMapper :
	Function<ApolloResponse<*>, Unit> {

	override fun apply(response: ApolloResponse<*>) {
	}
}
