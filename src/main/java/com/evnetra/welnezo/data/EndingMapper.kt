/*
 * Reads an EndingItem with endingId, price and isPublish by index in EndingItem.RESPONSE_FIELDS,
 * and EndingInfoItemMapper uses it for the ending field.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class EndingMapper : (ResponseReader) -> EndingItem {
    /**
     * All three fields are required and throw when null.
     */
    override operator fun invoke(reader: ResponseReader): EndingItem = EndingItem(
        endingId = reader.readString(EndingItem.RESPONSE_FIELDS[0])!!,
        price = reader.readInt(EndingItem.RESPONSE_FIELDS[1])!!,
        isPublish = reader.readBoolean(EndingItem.RESPONSE_FIELDS[2])!!
    )

    companion object {
        val instance = EndingMapper()
    }
}
