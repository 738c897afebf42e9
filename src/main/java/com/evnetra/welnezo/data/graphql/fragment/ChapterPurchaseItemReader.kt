/*
 * Reads one element of a chapter purchase list by handing the item's nested object to
 * ChapterPurchaseReader. ChapterPurchasesDto.fromReader uses it through readList to build each
 * ChapterPurchase.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ChapterPurchaseItemReader : (ResponseReader.ListItemReader) -> ChapterPurchasesDto.ChapterPurchase {
    override fun invoke(reader: ResponseReader.ListItemReader): ChapterPurchasesDto.ChapterPurchase {
        return reader.readObject(ChapterPurchaseReader)
    }
}
