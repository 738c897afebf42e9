/*
 * Builds one ChapterPurchase from a response object by reading its four descriptors in order.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import org.joda.time.DateTime

object ChapterPurchaseReader : (ResponseReader) -> ChapterPurchasesDto.ChapterPurchase {
    override fun invoke(reader: ResponseReader): ChapterPurchasesDto.ChapterPurchase {
        // Fields are read by position in responseFields. typename, chapterId and createdAt are
        // asserted with !!, so a null throws; refundedAt may be null. Both dates are decoded as
        // DateTime custom scalars, so entries 2 and 3 must stay CustomTypeField descriptors or the
        // casts fail.
        return ChapterPurchasesDto.ChapterPurchase(
            reader.readString(ChapterPurchasesDto.ChapterPurchase.responseFields[0])!!,
            reader.readInt(ChapterPurchasesDto.ChapterPurchase.responseFields[1])!!,
            reader.readCustomType<DateTime>(ChapterPurchasesDto.ChapterPurchase.responseFields[2] as ResponseField.CustomTypeField),
            reader.readCustomType<DateTime>(ChapterPurchasesDto.ChapterPurchase.responseFields[3] as ResponseField.CustomTypeField)!!
        )
    }
}
