/*
 * Immutable record tying an item key, a user and a story to a read flag and a Long updatedAt
 * value.
 */
package com.evnetra.welnezo.data.dto

data class ItemMarkDto(
    val itemKey: String,
    val userId: Int,
    val storyId: Int,
    val read: Boolean,
    val updatedAt: Long
)
