/*
 * Immutable notification data, where time is a TextResource and image URL, style text and scheme
 * may be null.
 */
package com.evnetra.welnezo.model

import text.TextResource

data class Notification(
    val notificationId: Int,
    val imgUrl: String?,
    val title: String,
    val content: String,
    val time: TextResource,
    val showBottomDivider: Boolean,
    val styleText: String?,
    val scheme: String?,
    val category: String
)
