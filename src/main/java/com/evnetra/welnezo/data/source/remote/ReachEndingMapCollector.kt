package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.ReachEndingDto
import app.graphql.operation.ReachedEndingMutation
import kotlinx.coroutines.flow.FlowCollector

class ReachEndingMapCollector<T : Any?>(private val downstream: FlowCollector<ReachEndingDto>, private val novelId: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
		// Null data throws NullPointerException and a different data type throws
		// ClassCastException, so nothing is emitted.
		val firstFlag = ((value as ApolloResponse<*>).data!! as ReachedEndingMutation.ReachedEndingData).reachedEnding.firstFlag
		val eventId = ((value as ApolloResponse<*>).data!! as ReachedEndingMutation.ReachedEndingData).reachedEnding.event.id
		
		// eventName carries the event id, and novelId comes from the constructor, not the
		// response.
		downstream.emit(ReachEndingDto(novelId = novelId, eventName = eventId, firstFlag = firstFlag))
    }
}
