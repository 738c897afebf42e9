/*
 * Serializes a list of chapter purchases item by item, as used by ChapterPurchasesDto.marshaller
 * for its list field.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import marshallers.ChapterPurchaseMarshaller

object ChapterPurchaseListWriter : (List<ChapterPurchasesDto.ChapterPurchase>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(
        list: List<ChapterPurchasesDto.ChapterPurchase>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes no items. Each entry is written as an object through
        // ChapterPurchaseMarshaller, in list order.
        if (list != null) {
            for (value: ChapterPurchasesDto.ChapterPurchase in list) {
                listItemWriter.writeObject(ChapterPurchaseMarshaller(value))
            }
        }
    }
}
