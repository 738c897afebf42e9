/*
 * Reads the monthly section by taking the type name from field 0 and the list from field 1, with
 * MonthlyListReader parsing each element.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object MonthlyReader : (ResponseReader) -> MainHomeQuery.MonthlyData {
    override fun invoke(reader: ResponseReader): MainHomeQuery.MonthlyData {
        val responseFields: Array<ResponseField> = MainHomeQuery.MonthlyData.RESPONSE_FIELDS
        val __typename = reader.readString(responseFields[0])!!
        // A null list or any null element throws, so a returned section always holds only non-null
        // entries.
        val list = reader.readList(responseFields[1], MonthlyListReader)!!.map { it!! }
        return MainHomeQuery.MonthlyData(__typename, list)
    }
}
