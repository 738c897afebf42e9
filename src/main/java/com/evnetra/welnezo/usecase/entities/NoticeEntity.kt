/*
 * Immutable notice record whose creation time is a Joda-Time DateTime.
 */
package com.evnetra.welnezo.usecase.entities

import org.joda.time.DateTime

data class NoticeEntity(
    val id: Int,
    val title: String,
    val content: String,
    val createdAt: DateTime
)
