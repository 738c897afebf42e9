/*
 * Turns each list of notification DTOs from upstream into NotificationEntity objects, one per DTO
 * in the same order, and emits the whole converted list downstream as a single value, with
 * NotificationsFlow creating one per collection.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.NotificationEntity
import app.graphql.adapter2.NotificationDto
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsCollector(
    private val downstream: FlowCollector<List<NotificationEntity>>
) : FlowCollector<List<NotificationDto>> {

    override suspend fun emit(notificationResults: List<NotificationDto>) {
        // A missing menu image file yields a null imageUrl instead of failing.
        downstream.emit(
            notificationResults.map { notification ->
                NotificationEntity(
                    id = notification.pushNotificationId,
                    imageUrl = notification.menuImageFile?.link,
                    title = notification.title,
                    content = notification.content,
                    styleText = notification.styleText,
                    createdAt = notification.createdAt,
                    deepLinkSchema = notification.scheme,
                    category = notification.category.toEntity()
                )
            }
        )
    }

}
