package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * The InventoryItemDto fragment on InventoryItem: one item the user holds in a story. imageLink
 * and desc may be null; the rest is required. Read and written by position in RESPONSE_FIELDS.
 */
data class InventoryItemDto(
    val typename: String,
    val itemId: Int,
    val itemName: String,
    val imageLink: String?,
    val desc: String?,
    val numOfItems: Int,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], typename)
        writer.writeInt(RESPONSE_FIELDS[1], itemId)
        writer.writeString(RESPONSE_FIELDS[2], itemName)
        writer.writeString(RESPONSE_FIELDS[3], imageLink)
        writer.writeString(RESPONSE_FIELDS[4], desc)
        writer.writeInt(RESPONSE_FIELDS[5], numOfItems)
    }

    companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("itemId", "itemId", null, false, null),
            ResponseField.forString("itemName", "itemName", null, false, null),
            ResponseField.forString("imageLink", "imageLink", null, true, null),
            ResponseField.forString("desc", "desc", null, true, null),
            ResponseField.forInt("numOfItems", "numOfItems", null, false, null),
        )
    }
}
