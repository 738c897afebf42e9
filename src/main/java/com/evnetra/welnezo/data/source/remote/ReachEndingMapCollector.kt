/*
 * Maps each reached-ending mutation response into a ReachEndingDto and forwards it downstream,
 * emitting one DTO per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.ReachEndingDto
import app.graphql.operation.ReachedEndingMutation
import kotlinx.coroutines.flow.FlowCollector

class ReachEndingMapCollector<T : Any?>(private val downstream: FlowCollector<ReachEndingDto>, private val novelId: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
		// Null data throws NullPointerException and data of any other type throws
		// ClassCastException, so either failure ends the collection with that exception.
		val reachedEnding = ((value as ApolloResponse<*>).data!! as ReachedEndingMutation.ReachedEndingData).reachedEnding

		// storyId comes from the constructor, not the response.
		downstream.emit(ReachEndingDto(storyId = novelId, endingId = reachedEnding.ending.endingId, coinRefunded = reachedEnding.coinRefunded))
    }
}
