/*
 * A sealed Property hierarchy with one subtype, Item, whose currentValue is null when not given.
 */
package com.evnetra.welnezo.model

sealed class Property {
    data class Item(
        val propId: Int,
        val propName: String,
        val unit: String?,
        val maxValue: Int?,
        val imageFile: String?,
        val currentValue: Int? = null
    ): Property()
}
