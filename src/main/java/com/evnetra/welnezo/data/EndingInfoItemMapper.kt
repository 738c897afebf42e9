/*
 * Builds one EndingInfoItem from a nested response object, handing ending to EndingMapper and
 * userHasEnding to UserHasEndingMapper.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class EndingInfoItemMapper : (ResponseReader) -> EndingInfoItem {
    /**
     * id and ending are required and throw when null, while userHasEnding stays null when the
     * response has none.
     */
    override operator fun invoke(reader: ResponseReader): EndingInfoItem = EndingInfoItem(
        id = reader.readString(EndingInfoItem.RESPONSE_FIELDS[0])!!,
        ending = reader.readObject(EndingInfoItem.RESPONSE_FIELDS[1], EndingMapper.instance)!!,
        userHasEnding = reader.readObject(EndingInfoItem.RESPONSE_FIELDS[2], UserHasEndingMapper.instance)
    )

    companion object {
        val instance = EndingInfoItemMapper()
    }
}
