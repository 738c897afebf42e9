/*
 * Emits the push notification entries of each notifications response to the wrapped collector as a
 * list of notificationDto values, typed only as List<*>.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.NotificationsQuery
import kotlinx.coroutines.flow.FlowCollector

class NotificationsCollector<T>(
    private val upstream: FlowCollector<List<*>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null data throws before anything is emitted.
        upstream.emit(((value as ApolloResponse<*>).data!! as NotificationsQuery.Data).listPushNotification.list.map { it.notificationDto })
    }
}
