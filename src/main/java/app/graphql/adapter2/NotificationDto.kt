/*
 * Holds one push notification's fields as an immutable data class, with joda-time DateTime
 * timestamps, a PUSH_CATEGORY value and an optional nested image link.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.PUSH_CATEGORY
import org.joda.time.DateTime

data class NotificationDto(
    val pushNotificationId: Int,
    val menuImageFile: MenuImageFile?,
    val title: String,
    val content: String,
    val styleText: String?,
    val createdAt: DateTime,
    val scheme: String?,
    val userId: Int,
    val deletedAt: DateTime?,
    val category: PUSH_CATEGORY,
) {
    data class MenuImageFile(
        val link: String,
    )
}
