/*
 * Immutable item record: name, count, description, optional image URL and raw name.
 */
package com.evnetra.welnezo.usecase.entities

data class StoryItemEntity(
    val itemName: String,
    val itemCount: Int,
    val itemDescription: String,
    val itemImageUrl: String?,
    val itemRawName: String
)
