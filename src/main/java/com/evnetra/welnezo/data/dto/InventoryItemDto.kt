/*
 * Immutable record of one inventory entry, where the image link and description may be null.
 */
package com.evnetra.welnezo.data.dto

data class InventoryItemDto(
    val itemId: Int,
    val itemName: String,
    val imageLink: String?,
    val desc: String?,
    val numOfItems: Int,
    val isHidden: Boolean,
    val itemRawName: String,
)
