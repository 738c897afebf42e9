/*
 * Exposes ChapterPurchasesDto.fromReader as a reader function, so NextChapterStoryReader can pass
 * it to readFragment for the story's purchases.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object NextChapterChapterPurchasesDtoReader :(ResponseReader) -> ChapterPurchasesDto {
    override fun invoke(reader: ResponseReader): ChapterPurchasesDto {
        return ChapterPurchasesDto.fromReader(reader)
    }
}
