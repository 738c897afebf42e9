/*
 * Adapts EndingInfoItemMapper to list elements: EndingInfoMapper hands each element reader here,
 * and it is read as one nested EndingInfoItem object.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class EndingInfoItemListMapper : (ResponseReader.ListItemReader) -> EndingInfoItem {
    override operator fun invoke(reader: ResponseReader.ListItemReader): EndingInfoItem =
            reader.readObject(EndingInfoItemMapper.instance)

    companion object {
        val instance = EndingInfoItemListMapper()
    }
}
