/*
 * Holds one notification's data; imgUrl, styleText and scheme may be null, and createdAt is a Joda
 * DateTime.
 */
package com.evnetra.welnezo.usecase.entities

import org.joda.time.DateTime

data class NotificationEntity(
    val notificationId: Int,
    val imgUrl: String?,
    val title: String,
    val content: String,
    val styleText: String?,
    val createdAt: DateTime,
    val scheme: String?,
    val category: String
)
