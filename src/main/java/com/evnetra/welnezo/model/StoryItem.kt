/*
 * Holds one story item; whenChoice defaults false, itemIncrease 0, and itemImageUrl is nullable.
 */
package com.evnetra.welnezo.model

data class StoryItem(
    val itemName: String,
    val itemCount: Int,
    val itemDescription: String,
    val itemImageUrl: String?,
    val whenChoice: Boolean = false,
    val itemIncrease: Int = 0,
    val itemRawName: String,
)
