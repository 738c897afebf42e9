/*
 * Exposes an upstream flow of notification DTO lists as a flow of entity lists, and each collect
 * subscribes upstream anew through a fresh NotificationsCollector.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.NotificationEntity
import app.graphql.adapter2.NotificationDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsFlow(
    private val upstream: Flow<List<NotificationDto>>
) : Flow<List<NotificationEntity>> {

    override suspend fun collect(collector: FlowCollector<List<NotificationEntity>>) {
        upstream.collect(NotificationsCollector(collector))
    }

}
