package com.evnetra.welnezo.ui.notification.paging

import app.graphql.adapter2.NotificationDto
import com.evnetra.welnezo.model.Notification
import text.TextResource.LiteralText

/**
 * Turns one page of notification DTOs into list rows; the time shows the day it was sent.
 */
object NotificationMapper {
    fun toArrayList(response: List<*>): ArrayList<Notification> =
        response.filterIsInstance<NotificationDto>().mapTo(ArrayList()) { dto ->
            Notification(
                notificationId = dto.pushNotificationId,
                imgUrl = dto.menuImageFile?.link,
                title = dto.title,
                content = dto.content,
                time = LiteralText(dto.createdAt.toString("yyyy.MM.dd")),
                showBottomDivider = true,
                styleText = dto.styleText,
                scheme = dto.scheme,
                category = dto.category.rawValue
            )
        }
}
