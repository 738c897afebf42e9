/*
 * Exposes a stream of Apollo responses as a flow of notification lists, and nothing runs until a
 * collector subscribes.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.NotificationDto
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsMapFlow(private val upstream: Flow<ApolloResponse<*>>) :
    Flow<List<NotificationDto>> {

    /**
     * Each collection subscribes to upstream anew, with a NotificationsCollector wrapping the
     * downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<List<NotificationDto>>) =
        upstream
            .collect(NotificationsCollector<ApolloResponse<*>>(collector as FlowCollector<List<*>>))
}
