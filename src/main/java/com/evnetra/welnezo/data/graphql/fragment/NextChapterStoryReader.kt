/*
 * Builds a next-chapter story. It reads the typename, then reads the chapter-purchases fragment
 * through NextChapterChapterPurchasesDtoReader and wraps the result in Fragments. A null typename
 * or fragment result throws at !!.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object NextChapterStoryReader:(ResponseReader) -> NextChapterDto.Story {
    override fun invoke(reader: ResponseReader): NextChapterDto.Story {
        return NextChapterDto.Story(
            reader.readString(NextChapterDto.Story.responseFields[0])!!,
            NextChapterDto.Story.Fragments(
                reader.readFragment(
                    NextChapterDto.Story.Fragments.responseFields[0],
                    NextChapterChapterPurchasesDtoReader
                )!!
            )
        )
    }
}
