/*
 * Reads the dropped section by taking the type name from field 0 and the list from field 1, with
 * DroppedListReader parsing each element.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object DroppedReader : (ResponseReader) -> MainHomeQuery.DroppedData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.DroppedData {
        val responseFields: Array<ResponseField> = MainHomeQuery.DroppedData.RESPONSE_FIELDS
        val __typename = reader.readString(responseFields[0])!!
        // A null list or any null element throws, so a returned section always holds only non-null
        // entries.
        val list = reader.readList(responseFields[1], DroppedListReader)!!.map { it!! }
        return MainHomeQuery.DroppedData(__typename, list)
    }
}
