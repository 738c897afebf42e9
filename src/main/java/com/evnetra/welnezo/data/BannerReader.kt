/*
 * Reads the banner section by taking the type name from field 0 and the item list from field 1,
 * with BannerListReader parsing each element.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object BannerReader : (ResponseReader) -> MainHomeQuery.BannerData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.BannerData {
        val responseFields: Array<ResponseField> = MainHomeQuery.BannerData.RESPONSE_FIELDS
        val __typename = reader.readString(responseFields[0])!!
        // A null list or any null element throws, so a returned section always holds only non-null
        // items.
        val list = reader.readList(responseFields[1], BannerListReader)!!.map { it!! }
        return MainHomeQuery.BannerData(__typename, list)
    }
}
